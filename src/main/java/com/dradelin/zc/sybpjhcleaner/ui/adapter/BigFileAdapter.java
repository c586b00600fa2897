/*
 * Big-file rows keep the base adapter's name, size and file icon; nothing is added.
 */
package com.dradelin.zc.sybpjhcleaner.ui.adapter;

import android.content.Context;

import com.dradelin.zc.sybpjhcleaner.entity.BigFile;

import java.util.List;

/**
 * Big-file rows.
 */
public class BigFileAdapter extends CleanFileAdapter {

    public BigFileAdapter(Context context, List<BigFile> list) {
        super(context, list);
    }
}
