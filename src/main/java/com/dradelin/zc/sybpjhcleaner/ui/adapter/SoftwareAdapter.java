/*
 * Reuses CleanFileAdapter's rows for Software entries, but overrides bindFile so each row shows
 * the entry's name, its version and its icon.
 */
package com.dradelin.zc.sybpjhcleaner.ui.adapter;

import android.content.Context;

import com.dradelin.zc.sybpjhcleaner.entity.CleanFile;
import com.dradelin.zc.sybpjhcleaner.entity.Software;

import java.util.List;

/**
 * App rows show the app's name, version and icon.
 */
public class SoftwareAdapter extends CleanFileAdapter {

    public SoftwareAdapter(Context context, List<Software> list) {
        super(context, list);
    }

    @Override
    protected void bindFile(ViewHolder holder, CleanFile cleanFile) {
        // The constructor takes a List<Software>, so the cast holds for the rows it was given; any
        // other CleanFile type would throw ClassCastException.
        Software software = (Software) cleanFile;
        holder.mName.setText(software.getName());
        // The version string goes into the size view, so an app row shows its version in the slot
        // that file rows use for a size.
        holder.mSize.setText(software.getVersion());
        holder.mIcon.setImageDrawable(software.getIcon());
    }
}
