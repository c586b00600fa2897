/*
 * Lists Music entries and inherits all row binding from CleanFileAdapter; the constructor only
 * forwards its arguments.
 */
package com.dradelin.zc.sybpjhcleaner.ui.adapter;

import android.content.Context;

import com.dradelin.zc.sybpjhcleaner.entity.Music;

import java.util.List;

/**
 * Audio and video rows.
 */
public class MusicManageAdapter extends CleanFileAdapter {

    public MusicManageAdapter(Context context, List<Music> list) {
        super(context, list);
    }
}
