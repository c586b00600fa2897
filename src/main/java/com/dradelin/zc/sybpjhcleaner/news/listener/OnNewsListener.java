package com.dradelin.zc.sybpjhcleaner.news.listener;

import com.dradelin.zc.sybpjhcleaner.news.entity.News;

import java.util.List;

/**
 * Callback for a news request.
 */
public interface OnNewsListener {
    /**
     * Realize when request success.
     *
     * @param dataList the news result
     */
    void onNewsSuccess(List<News.ResultBean.Data> dataList);

    /**
     * Realize when request fail.
     *
     * @param errorCode   the error code
     * @param message the error describe
     */
    void onNewsFail(int errorCode, String message);
}
