package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;

/**
 * Shows a web page under the toolbar: "flg" 1 is the privacy statement, 2 the user agreement, and
 * otherwise the "url" extra; the "title" extra is the toolbar title.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // JavaScript is on, and a plain WebViewClient keeps links in this view instead of an
        // outside browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A missing flg reads as 0, which falls through to the url extra.
        int flg = getIntent().getIntExtra("flg", 0);
        webView.loadUrl(flg == 1 ? Constants.Url_YinSi : flg == 2 ? Constants.Url_User_XieYi : getIntent().getStringExtra("url"));
    }
}
