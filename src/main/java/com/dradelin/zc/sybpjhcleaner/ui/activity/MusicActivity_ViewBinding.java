/*
 * Binds MusicActivity's views to its fields and sends taps on the back icon and the clean layout
 * to its onViewClicked method. The constructor looks up each id under a source view, which
 * defaults to the window's decor view, and fails at once if a view is missing or has the wrong
 * type. The two clickable views are kept so that unbind can detach their listeners after it clears
 * every field. unbind may run only once.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradelin.zc.sybpjhcleaner.R;

public class MusicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MusicActivity target;

    /**
     * Kept only so unbind can remove the click listener from the clean layout.
     */
    private View view2131230861;
    /**
     * Kept only so unbind can remove the click listener from the back icon.
     */
    private View view2131230981;

    @UiThread
    public MusicActivity_ViewBinding(MusicActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicActivity_ViewBinding(final MusicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent, so a layout
        // that lacks any of these views fails here rather than at first use.
        view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
        target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
        view2131230981 = view;
        // The debounced listener drops rapid repeat taps, so a double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
        target.mTvTotalChoose = Utils.findRequiredViewAsType(source, R.id.tv_total_choose, "field 'mTvTotalChoose'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'mTvChooseHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clean, "field 'mClearLayout' and method 'onViewClicked'");
        target.mClearLayout = Utils.castView(view, R.id.ll_clean, "field 'mClearLayout'", LinearLayout.class);
        view2131230861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before any field is touched, so a repeated call fails at
        // the check below instead of nulling fields twice.
        MusicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarBack = null;
        target.mBarTitle = null;
        target.mTvTotalChoose = null;
        target.mRecyclerView = null;
        target.mTvHint = null;
        target.mTvChooseHint = null;
        target.mClearLayout = null;
        target.rlToolLayout = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous classes.
        view2131230981.setOnClickListener(null);
        view2131230981 = null;
        view2131230861.setOnClickListener(null);
        view2131230861 = null;
    }
}
