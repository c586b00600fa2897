package com.dradelin.zc.sybpjhcleaner.ui.activity;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;

/**
 * The help page: the app's help text under the toolbar.
 */
public class IssueHelpActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    /**
     * No other setup: the layout holds the help text.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getString(R.string.issue_help));
    }
}
