/*
 * Scans external storage on a background thread for files whose extension is in the video list. It
 * shows them with up to three ad rows mixed in and, after a confirm, deletes the checked ones. The
 * scan and the delete run off the main thread and report back through mHandler: message 1 builds
 * the list and message 2 drops the deleted rows. stopThread, set in onDestroy, ends the walk early
 * and stops both threads from posting to a finished screen. The clean button stays disabled until
 * the list exists.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.entity.Music;
import com.dradelin.zc.sybpjhcleaner.ui.adapter.MusicManageAdapter;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Lists the video files found by a background scan of external storage and deletes the ones the
 * user checks; it shares the audio cleaner's layout, rows and entity.
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvHint;
    private TextView mTvTotalChoose;
    private TextView mTvChooseHint;
    private RecyclerView mRecyclerView;
    private View mClearLayout;

    /**
     * Volatile so that worker threads see the value the main thread sets in onDestroy.
     */
    private volatile boolean stopThread = false;
    private List<Music> videoList = new ArrayList<>();
    /**
     * Lowercase with a leading dot; checkFile compares each name's lowercased suffix against
     * these.
     */
    private List<String> video = Arrays.asList(".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".rmvb", ".rm", ".mpg", ".m4v", ".webm", ".ts");
    private MusicManageAdapter mVideoAdapter;
    private int chooseSize = 0;
    /**
     * Together with FIRST_AD_POSITION, this places ads at indexes 1, 6 and 11.
     */
    public static int ITEMS_PER_AD = 5;
    public static int FIRST_AD_POSITION = 1;

    /**
     * Built with no looper argument while the activity is constructed, so it runs on the main
     * thread; both workers post here to keep view work on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initListView();
                    break;
                case 2:
                    // msg.obj holds only the rows whose file was really deleted, so rows that
                    // failed stay in the list.
                    videoList.removeAll((List<?>) msg.obj);
                    mVideoAdapter.notifyDataSetChanged();
                    // Reset to 0 because deleted rows are gone and deleteFile unchecked the ones
                    // that failed.
                    chooseSize = 0;
                    mTvChooseHint.setText("(" + chooseSize + "个)");
                    new CommonDialog(VideoActivity.this, VideoActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvHint = findViewById(R.id.tv_hint);
        mTvTotalChoose = findViewById(R.id.tv_total_choose);
        mTvChooseHint = findViewById(R.id.tv_choose_hint);
        mRecyclerView = findViewById(R.id.recycler);
        mClearLayout = findViewById(R.id.ll_clean);
        ImageView barBack = findViewById(R.id.toolbar_onBack);
        barBack.setImageResource(R.drawable.icon_back_black);
        barBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.clear_video);
        findViewById(R.id.rl_tool_layout).setBackgroundColor(Color.WHITE);
        mClearLayout.setOnClickListener(this);
        mClearLayout.setEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // listFiles gives null when storage cannot be read. The empty array lets the scan
                // finish and still post an empty list.
                File[] files = Environment.getExternalStorageDirectory().listFiles();
                if (files == null) {
                    files = new File[0];
                }
                for (File file : files) {
                    checkFile(file);
                }
                // Once the activity is destroyed, nothing is posted.
                if (!stopThread) {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }
        }).start();
    }

    private void checkFile(File file) {
        // listFiles returns null for a plain file and for an unreadable directory. The second case
        // fails isFile and is skipped.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Checked before each child, so even a deep walk stops soon after onDestroy.
                if (stopThread) {
                    return;
                }
                checkFile(child);
            }
        } else if (file.isFile()) {
            int index = file.getName().lastIndexOf(".");
            // For example, "Trip.MP4" gives ".MP4", which lowercases to ".mp4" and matches.
            // "clip.mp4.bak" gives ".bak" and does not match, and a name with no dot has index -1
            // and is skipped.
            if (index > -1 && video.contains(file.getName().substring(index).toLowerCase(Locale.US))) {
                Music m = new Music();
                m.setFile(file);
                videoList.add(m);
            }
        }
    }

    private void initListView() {
        // Taken before ad rows go in, so the total counts only videos.
        int count = videoList.size();
        for (int i = 0; i < 3; i++) {
            int post = FIRST_AD_POSITION + ITEMS_PER_AD * i;
            // The bound grows with each insert. With 8 videos an ad goes in at 1 (size 9), then at
            // 6 (size 10), and 11 is not below 10, so there are 2 ads. A single video gets none.
            if (post < videoList.size()) {
                Music ad = new Music();
                ad.setType(2);
                videoList.add(post, ad);
            }
        }
        mVideoAdapter = new MusicManageAdapter(this, videoList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mVideoAdapter);
        // The list is empty only when no video was found, because ads are added only behind at
        // least one video.
        if (videoList.size() == 0) {
            mTvHint.setText("没有可以清理的视频");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        mTvTotalChoose.setText("共： " + count + "个");
        mVideoAdapter.setListener(new MusicManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                // Positions count ad rows too, and they index the same list, so the right video
                // row is marked.
                chooseSize += isCheck ? 1 : -1;
                videoList.get(position).setCheck(isCheck);
                mTvChooseHint.setText("(" + chooseSize + "个)");
            }
        });
        // Enabled only now, because before this the list and adapter do not exist.
        mClearLayout.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_onBack) {
            finish();
        } else if (chooseSize > 0) {
            // Confirming starts the deletion on a new thread, so file I/O stays off the main
            // thread.
            new CommonDialog(this, this, "确定要清理吗？", () -> new Thread(new Runnable() {
                @Override
                public void run() {
                    deleteFile();
                }
            }).start()).show();
        } else {
            new CommonDialog(this, this, "请选择要清理的视频", null).show();
        }
    }

    private void deleteFile() {
        List<Music> removes = new ArrayList<>();
        for (Music m : videoList) {
            if (m.isCheck()) {
                // Ad rows are never checked, so their null file is not reached. When delete
                // returns false, the row is unchecked and kept.
                if (m.getFile().delete()) {
                    removes.add(m);
                } else {
                    m.setCheck(false);
                }
            }
        }
        if (!stopThread) {
            // The result reaches the handler 3000 ms later, and only if the activity is still
            // alive.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2, removes), 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also drops a pending delayed result, so the handler cannot touch views after
        // destruction.
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
