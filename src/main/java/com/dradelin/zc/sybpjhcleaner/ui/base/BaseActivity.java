package com.dradelin.zc.sybpjhcleaner.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.R;

import butterknife.ButterKnife;

/**
 * Sets the content view from getContentId and binds the views with ButterKnife, then runs
 * initWidget and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * The order matters: the views must exist and be bound before initWidget touches them, and
     * initData runs last on the finished screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding needs the content view set just above, or the annotated fields stay unbound.
        ButterKnife.bind(this);
        initWidget();
        initData(savedInstanceState);
    }

    /**
     * The layout resource inflated as this screen's content.
     */
    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Titles the blue toolbar in white and lets its back arrow close the screen.
     */
    protected void initToolbar(CharSequence title) {
        // The layout must contain toolbar_title and toolbar_onBack, or these lookups return null.
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        toolbarTitle.setTextColor(Color.WHITE);
        findViewById(R.id.toolbar_onBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
