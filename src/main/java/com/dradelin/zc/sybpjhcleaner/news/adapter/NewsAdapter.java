/*
 * Binds a list of news entries to RecyclerView rows, each row showing a title, author name, three
 * thumbnails and an ad container. Binding loads an information-flow ad through
 * InformationFlowHelper into even rows and clears it in odd rows, fills the text and images from
 * the entry at that position, and sets a click that opens WebNewsActivity with the entry's url.
 * The constructor keeps the caller's list itself rather than a copy, so changes to it appear once
 * the adapter is notified.
 */
package com.dradelin.zc.sybpjhcleaner.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.config.TTAdManagerHolder;
import com.dradelin.zc.sybpjhcleaner.ad.helper.InformationFlowHelper;
import com.dradelin.zc.sybpjhcleaner.ad.util.Logger;
import com.dradelin.zc.sybpjhcleaner.ad.util.Tool;
import com.dradelin.zc.sybpjhcleaner.news.activity.WebNewsActivity;
import com.dradelin.zc.sybpjhcleaner.news.entity.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private List<News.ResultBean.Data> mNewsList;
    private Context context;
    private Activity activity;
    private TTAdNative mTTAdNative;

    /**
     * Stores the context used for inflation, Glide and starting activities, then asks
     * TTAdManagerHolder for an ad client and for any permissions it still needs; this runs on
     * every construction, before any row is bound.
     */
    public NewsAdapter(Context context, List<News.ResultBean.Data> mNewsList) {
        this.context = context;
        this.mNewsList = mNewsList;

        //穿山甲
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        //申请权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies its layout params.
        View view = inflater.inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position 0 is already even, so both branches load the same ad; odd rows load none and
        // drop the ad that a recycled holder still shows.
        if (position==0){
            // The width passed is the screen width converted to dp, so 1080 px at density 3.0
            // gives 360.
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)),0,activity);
        }else if (position%2==0){
            InformationFlowHelper.create(context).showInfoAd(holder.mADLayout, Tool.px2dip(context, Tool.getScreenWidth(context)),0,activity);

        }else {
            holder.mADLayout.removeAllViews();
        }

        Logger.outPut("debug","onBindViewHolder!!!!!!!!!");
        // position indexes mNewsList directly, which stays in range because getItemCount returns
        // the list's size.
        holder.mNews_title.setText(mNewsList.get(position).getTitle());
        holder.mNews_author_name.setText(mNewsList.get(position).getAuthor_name());
        // The empty-string prefix turns a null URL into the text null, so Logger always receives a
        // string.
        Logger.outPut("debug",""+mNewsList.get(position).getThumbnail_pic_s());
        Logger.outPut("debug",""+mNewsList.get(position).getThumbnail_pic_s02());
        Logger.outPut("debug",""+mNewsList.get(position).getThumbnail_pic_s03());

        setGlide(holder,position);



        // A new listener replaces the one a recycled holder had; it reads mNewsList at click time
        // with the position captured at bind, so the url comes from whatever entry then sits at
        // that index.
        holder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebNewsActivity.class);
                intent.putExtra("url",mNewsList.get(position).getUrl());
                // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
                // throws, so the context given to the constructor must be an Activity here.
                context.startActivity(intent);
            }
        });
    }

    /**
     * When all three thumbnail URLs are non-null, each image view first gets fixed 350 by 350 px
     * params with margins 1, 1, 2, 1 for left, top, right, bottom; otherwise the loads run with
     * whatever params the views already have, which on a recycled holder can be those 350 px ones.
     */
    public void setGlide(@NonNull ViewHolder holder, int position) {
        if ( mNewsList.get(position).getThumbnail_pic_s()!=null && mNewsList.get(position).getThumbnail_pic_s02()!=null && mNewsList.get(position).getThumbnail_pic_s03()!=null){
            LinearLayout.LayoutParams i1 = new  LinearLayout.LayoutParams(350, 350);
            i1.setMargins(1,1,2,1);
            holder.mNews_iv1.setLayoutParams(i1);
            LinearLayout.LayoutParams i2 = new  LinearLayout.LayoutParams(350, 350);
            i2.setMargins(1,1,2,1);
            holder.mNews_iv2.setLayoutParams(i2);
            LinearLayout.LayoutParams i3 = new  LinearLayout.LayoutParams(350, 350);
            i3.setMargins(1,1,2,1);
            holder.mNews_iv3.setLayoutParams(i3);
            // Every load skips both Glide's disk cache and memory cache, so each bind fetches the
            // image again.
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.mNews_iv1);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s02()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.mNews_iv2);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s03()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.mNews_iv3);

        }else
        {
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.mNews_iv1);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s02()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.mNews_iv2);
            Glide.with(context).load(mNewsList.get(position).getThumbnail_pic_s03()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(holder.mNews_iv3);
        }
    }

    @Override
    public int getItemCount() {
        // Each list entry maps to exactly one row; ads live inside rows rather than as extra
        // items, so positions need no shifting.
        return mNewsList.size();
    }

    /**
     * Finds each row view once when the holder is created so binding does not repeat the lookups;
     * mADLayout is the container that receives the ad view.
     */
    static class ViewHolder extends  RecyclerView.ViewHolder {
        private TextView mNews_title;
        private TextView mNews_author_name;
        private ImageView mNews_iv1;
        private ImageView mNews_iv2;
        private ImageView mNews_iv3;
        private LinearLayout mLl_news;
        private FrameLayout mADLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mNews_title = itemView.findViewById(R.id.tv_news_title);
            mNews_author_name = itemView.findViewById(R.id.tv_author_name);
            mNews_iv1 = itemView.findViewById(R.id.iv_news_1);
            mNews_iv2 = itemView.findViewById(R.id.iv_news_2);
            mNews_iv3 = itemView.findViewById(R.id.iv_news_3);
            mLl_news = itemView.findViewById(R.id.ll_news);
            mADLayout = itemView.findViewById(R.id.frame_ad);
        }
    }
}
