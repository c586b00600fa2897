/*
 * Binds PackageActivity's views to its fields and sends taps on four of them to the single
 * onViewClicked method: the back icon, the select-all text, the select-all checkbox and the clean
 * button. onViewClicked tells them apart by view id. The constructor resolves each id under the
 * given source view, or by default under the window's decor view, and fails at once on a missing
 * or wrongly typed view. unbind nulls the nine fields, then detaches each listener, and throws if
 * it is called twice.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradelin.zc.sybpjhcleaner.R;

public class PackageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind, and a null here is how a second unbind is detected.
     */
    private PackageActivity target;

    /**
     * These four fields each hold one clickable view, only so that unbind can remove its listener:
     * the back icon, the select-all text, the clean button and the select-all checkbox.
     */
    private View view2131230981;
    private View view2131231153;
    private View view2131230776;
    private View view2131230787;

    @UiThread
    public PackageActivity_ViewBinding(PackageActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageActivity_ViewBinding(final PackageActivity target, View source) {
        this.target = target;

        View view;
        // castView throws, naming the field, if the view found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mBarBack' and method 'onViewClicked'");
        target.mBarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mBarBack'", ImageView.class);
        view2131230981 = view;
        // Debounced, so rapid repeat taps on the back icon do not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mBarTitle'", TextView.class);
        target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
        target.mTvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'mTvChooseHint'", TextView.class);
        // The text and the checkbox both reach onViewClicked, which treats them as one select-all
        // toggle.
        view = Utils.findRequiredView(source, R.id.tv_quan, "field 'mTvQuan' and method 'onViewClicked'");
        target.mTvQuan = Utils.castView(view, R.id.tv_quan, "field 'mTvQuan'", TextView.class);
        view2131231153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_all_choose, "field 'mCheckboxAllChoose' and method 'onViewClicked'");
        target.mCheckboxAllChoose = Utils.castView(view, R.id.checkbox_all_choose, "field 'mCheckboxAllChoose'", CheckBox.class);
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'mBtnCleanAll' and method 'onViewClicked'");
        target.mBtnCleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'mBtnCleanAll'", Button.class);
        view2131230776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageActivity target = this.target;
        // Thrown on a second call, because the line below leaves target null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarBack = null;
        target.mBarTitle = null;
        target.rlToolLayout = null;
        target.mTvChooseHint = null;
        target.mTvQuan = null;
        target.mCheckboxAllChoose = null;
        target.mRecyclerView = null;
        target.mTvHint = null;
        target.mBtnCleanAll = null;

        // Removing each listener drops the view's reference to the activity held through the
        // anonymous class.
        view2131230981.setOnClickListener(null);
        view2131230981 = null;
        view2131231153.setOnClickListener(null);
        view2131231153 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230776.setOnClickListener(null);
        view2131230776 = null;
    }
}
