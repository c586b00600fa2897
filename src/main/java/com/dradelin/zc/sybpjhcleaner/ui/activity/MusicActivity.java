/*
 * Finds audio files under external storage and lets the user delete a chosen set. initData starts
 * MyRunnable, which walks the tree on a worker thread filling musicList; message 1 then builds the
 * RecyclerView on the main thread, inserts ad rows and enables the clean button. Adapter callbacks
 * update each entry's check and chooseSize; a confirmed clean runs deleteFile on another worker
 * thread, whose message 2 drops the deleted entries. stopThread, set in onDestroy, halts the scan
 * and keeps either worker from posting.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.entity.Music;
import com.dradelin.zc.sybpjhcleaner.ui.adapter.MusicManageAdapter;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicActivity extends BaseActivity {
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.tv_total_choose)
    TextView mTvTotalChoose;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.ll_clean)
    LinearLayout mClearLayout;
    /**
     * Written by the UI thread in onDestroy and read by the scan and delete threads.
     */
    private volatile boolean stopThread = false;
    /**
     * Filled only by the scan thread until message 1, then read and changed on the main thread;
     * deleteFile also reads it from its own thread.
     */
    private List<Music> musicList = new ArrayList<>();
    /**
     * checkFile compares a file's suffix, dot included and lower-cased, against these 15
     * entries by index. Adding or removing an entry means editing that condition as well.
     */
    private String[] music = {".cda", ".wave", ".mpeg", ".mp3", ".mpeg-4", ".midi", ".wma", ".vqf", ".amr", ".ape", ".flac", ".aac",".m4a", ".wav", ".mid"};
    private MusicManageAdapter mMusicManageAdapter;
    /**
     * Both messages come from worker threads; handling them here keeps list and view changes on
     * the main thread.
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
                    // Drops the entries that deleteFile deleted, so the selection count returns to
                    // zero.
                    musicList.removeAll((List<?>) msg.obj);
                    mMusicManageAdapter.notifyDataSetChanged();
                    chooseSize = 0;
                    mTvChooseHint.setText("(" + chooseSize + "个)");
                    new CommonDialog(MusicActivity.this,MusicActivity.this,"清理完成",null).show();
                    break;
            }
        }
    };
    /**
     * Count of checked rows, raised and lowered by the adapter callback and reset to 0 after each
     * clean.
     */
    private int chooseSize = 0;
    //插入广告控制标志
    public static int ITEMS_PER_AD = 5;
    /**
     * With these values ad rows go to indices 1, 6 and 11 of the list as it grows.
     */
    public static int FIRST_AD_POSITION = 1;
    //广告的位置流
    private int adFlg = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initData(Bundle mBundle) {
        super.initData(mBundle);
        // The scan runs off the main thread; its result arrives as message 1.
        new Thread(new MyRunnable()).start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_music);
        rlToolLayout.setBackgroundColor(Color.WHITE);
        // Clean stays disabled until initListView has built the list.
        mClearLayout.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // A root that cannot be listed counts as empty, so the list still builds.
            File root = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = root.listFiles();
            if (files == null) {
                files = new File[0];
            }
            for (int i = 0; i < files.length; i++) {
                // Checked between entries here and inside checkFile, so onDestroy cuts a long walk
                // short at the next file.
                if (stopThread) {
                    break;
                }
                checkFile(files[i]);
            }
            // After onDestroy no list is built, since the views belong to a finished activity.
            if(!stopThread) {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }

        private void checkFile(File file) {
            // listFiles returns null both for plain files and for folders that cannot be read;
            // both reach the else branch, where isFile skips such folders.
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (stopThread) {
                        break;
                    }
                    checkFile(files[i]);
                }
            } else {
                if (file.isFile()) {
                    int index = file.getName().lastIndexOf(".");
                    if (index > -1 && index < file.getName().length()) {
                        if (stopThread) {
                            return;
                        }
                        // E.g. Song.MP3 gives .mp3 and matches, notes.txt gives .txt, and a name
                        // ending in a dot gives only ., so neither of the last two matches.
                        String end = file.getName().substring(index, file.getName().length()).toLowerCase(Locale.US);
                        if (end.equals(music[0]) || end.equals(music[1]) || end.equals(music[2]) || end.equals(music[3]) || end.equals(music[4])||end.equals(music[5])||end.equals(music[6])||end.equals(music[7])||end.equals(music[8])||end.equals(music[9])||end.equals(music[10])||end.equals(music[11])||end.equals(music[12])||end.equals(music[13])||end.equals(music[14])) {
                            Music m = new Music();
                            m.setCheck(false);
                            m.setFile(file);
                            musicList.add(m);
                        }
                    }
                }
            }
        }
    }

    private void initListView() {
        int count = musicList.size();
        // The selector is the constant 2, so only the second branch runs and every ad row gets
        // type 2; adFlg changes only in the third branch.
        switch (2) {
            case 1:
                for (int i = 0; i < musicList.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < musicList.size()) {
                            Music music = new Music();
                            music.setType(1);
                            musicList.add(index, music);
                        }
                    }
                }
                break;
            case 2:
                // Up to three inserts, at FIRST_AD_POSITION + ITEMS_PER_AD * i, each only while
                // that index is below the growing size. E.g. with 10 files: index 1 (size 11), 6
                // (size 12), 11 (size 13). With one file, index 1 is not below 1, so no ad row is
                // added.
                for (int i = 0; i < musicList.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < musicList.size()) {
                            Music music = new Music();
                            music.setType(2);
                            musicList.add(index, music);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < musicList.size(); i++) {
                    if (i < 6) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < musicList.size()) {
                            Music music = new Music();
                            music.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            musicList.add(index, music);
                        }
                    }
                }
                break;
            default:
                break;
        }
        mMusicManageAdapter = new MusicManageAdapter(this, musicList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMusicManageAdapter);
        mMusicManageAdapter.notifyDataSetChanged();
        // The total below counts the audio files, not the inserted ad rows.
        if (musicList.size() == 0) {
            mTvHint.setText("没有可以清理的音频");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        mTvTotalChoose.setText("共： " + count + "个");
        mMusicManageAdapter.setListener(new MusicManageAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                // Only the row at i == position changes, so a position outside the list leaves
                // both the entries and chooseSize untouched.
                for (int i = 0; i < musicList.size(); i++) {
                    if (i == position) {
                        if (isCheck) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        musicList.get(i).setCheck(isCheck);
                        mTvChooseHint.setText("(" + chooseSize + "个)");
                    }
                }
            }
        });
        mClearLayout.setEnabled(true);
    }

    @OnClick({R.id.ll_clean, R.id.toolbar_onBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clean:
                // With nothing checked only a hint shows; otherwise the dialog's callback starts
                // deleteFile on a new thread.
                if (chooseSize > 0) {
                    new CommonDialog(this,this, "确定要清理吗？", () -> new Thread(new Runnable() {
                        @Override
                        public void run() {
                            deleteFile();
                        }
                    }).start()).show();

                } else {
                    new CommonDialog(this,this,"请选择要清理的音频",null).show();
                }
                break;
            case R.id.toolbar_onBack:
                finish();
                break;
        }
    }

    /**
     * Runs on a worker thread and deletes the checked files. Message 2 drops their entries from
     * musicList 3 s later, on the main thread.
     */
    private void deleteFile() {
        // Collects only the entries whose file was deleted; message 2 removes exactly these.
        ArrayList<Music> mlist = new ArrayList<>();
        for (int i = 0; i < musicList.size(); i++) {
            Music m = musicList.get(i);
            if (m.isCheck()) {
                // An entry whose file remains stays in the list, unchecked.
                if (m.getFile().delete()) {
                    mlist.add(m);
                } else {
                    m.setCheck(false);
                }
            }
        }
        // Skipped after onDestroy, when the handler's queue has already been cleared.
        if (!stopThread) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2, mlist), 3000);
        }
    }
}
