/*
 * Lists Package entries and binds every row through CleanFileAdapter; the constructor just
 * forwards the context and list.
 */
package com.dradelin.zc.sybpjhcleaner.ui.adapter;

import android.content.Context;

import com.dradelin.zc.sybpjhcleaner.entity.Package;

import java.util.List;

/**
 * APK rows.
 */
public class PackageManageAdapter extends CleanFileAdapter {

    public PackageManageAdapter(Context context, List<Package> list) {
        super(context, list);
    }
}
