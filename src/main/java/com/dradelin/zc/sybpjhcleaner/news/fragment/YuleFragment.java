/*
 * Shows a vertical list of news items for the "yule" category. onCreateView takes the view built
 * by BaseFragment from getContentId's layout, finds the RecyclerView and asks RequestManager for
 * news, passing this fragment as the OnNewsListener. onNewsSuccess then attaches a layout manager
 * and a NewsAdapter over the returned list, and a failure leaves the list empty.
 */
package com.dradelin.zc.sybpjhcleaner.news.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.http.RequestManager;
import com.dradelin.zc.sybpjhcleaner.news.BaseFragment;
import com.dradelin.zc.sybpjhcleaner.news.adapter.NewsAdapter;
import com.dradelin.zc.sybpjhcleaner.news.entity.News;
import com.dradelin.zc.sybpjhcleaner.news.listener.OnNewsListener;

import java.util.List;

public class YuleFragment extends BaseFragment implements OnNewsListener {

    private NewsAdapter newsAdapter;
    private RecyclerView mRecyclerView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        // mRecyclerView must be set before the request goes out, because onNewsSuccess uses it.
        mRecyclerView = view.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestNews("yule",this);
        return view;
    }



    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> dataList) {

        // A null list leaves the RecyclerView with no adapter or layout manager.
        if(dataList!=null){
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            newsAdapter=new NewsAdapter(getContext(),dataList);
            mRecyclerView.setAdapter(newsAdapter);
            // The cache size equals the item count, so once a row is bound its view is kept
            // instead of being rebound on scroll.
            mRecyclerView.setItemViewCacheSize(dataList.size());
        }
    }

    @Override
    public void onNewsFail(int error, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_childer;
    }
}
