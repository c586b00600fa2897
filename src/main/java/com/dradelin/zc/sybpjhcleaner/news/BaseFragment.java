/*
 * Gives each subclass fragment its view by inflating the layout from getContentId into the
 * container without attaching it, because the fragment manager attaches it.
 */
package com.dradelin.zc.sybpjhcleaner.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view is inflated from getContentId.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentId(), container, false);
    }

    /**
     * Must return a valid layout id; it is read each time the view is created.
     */
    public abstract int getContentId();
}
