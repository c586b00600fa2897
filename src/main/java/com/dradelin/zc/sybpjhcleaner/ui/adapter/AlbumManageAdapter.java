package com.dradelin.zc.sybpjhcleaner.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.dradelin.zc.sybpjhcleaner.entity.CleanFile;

import java.util.List;

/**
 * Image rows show the picture itself; the list mixes Album and AdType rows.
 */
public class AlbumManageAdapter extends CleanFileAdapter {

    public AlbumManageAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    protected void bindFile(ViewHolder holder, CleanFile cleanFile) {
        // Base binding first; the file icon is then replaced with the picture loaded from the
        // file.
        super.bindFile(holder, cleanFile);
        Glide.with(context).load(cleanFile.getFile()).into(holder.mIcon);
    }
}
