package com.dradelin.zc.sybpjhcleaner.news.activity;

import com.dradelin.zc.sybpjhcleaner.ui.activity.WebActivity;

/**
 * Shows a news article: WebActivity loads the "url" extra when no "flg" is given.
 */
public class WebNewsActivity extends WebActivity {
}
