/*
 * Shows the settings screen: a blue toolbar, the app's version name, an information-flow ad in a
 * frame, and rows that open the user agreement, the privacy statement or the help page. initData
 * sizes the ad from the screen width and gives it the frame. onDestroy asks the helper to destroy
 * the ad.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.helper.InformationFlowHelper;
import com.dradelin.zc.sybpjhcleaner.ad.util.Tool;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;

/**
 * 应用设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;

    @BindView(R.id.frame_ad)
    FrameLayout mFrameAdLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The screen width in pixels is converted with Tool.px2dip, and that result less 20 is the
        // width passed for the ad.
        int width = Tool.getScreenWidth(this);
        int dpWidth = Tool.px2dip(this, width);
        // The activity is passed both as the context for create and as the last argument of
        // showInfoAd.
        InformationFlowHelper.create(this).showInfoAd(mFrameAdLayout, dpWidth - 20, 0, this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.setting);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);

        // The version name comes from Tool.getVersionName rather than from a fixed string.
        mTvVersionCode.setText(Tool.getVersionName(this));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.toolbar_onBack, R.id.ll_user, R.id.ll_yinsi, R.id.ll_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.ll_user:
                // Extras 'title' and 'flg' travel to WebActivity; this row sends flg 2 and the
                // privacy row sends flg 1.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                startActivity(intent);
                break;
            case R.id.ll_yinsi:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("title", "隐私声明");
                intent2.putExtra("flg", 1);
                startActivity(intent2);
                break;
            case R.id.ll_issue:
                // Unlike the two web rows, the help row starts IssueHelpActivity with no extras.
                Intent intent3 = new Intent(this, IssueHelpActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the showInfoAd call in initData, going through a helper obtained from
        // create(this) again.
        InformationFlowHelper.create(this).destroy();
    }
}
