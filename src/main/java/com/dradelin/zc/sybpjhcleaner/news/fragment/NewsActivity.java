/*
 * The news screen: BaseActivity inflates activity_news, and initWidget titles the toolbar and puts
 * a YuleFragment into fl_content.
 */
package com.dradelin.zc.sybpjhcleaner.news.fragment;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;

/**
 * The news screen: the "yule" channel in YuleFragment under the toolbar.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.news));
        // Recreating the activity restores its fragments, so the check keeps a second YuleFragment
        // from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new YuleFragment()).commit();
        }
    }
}
