/*
 * Scans external storage on a background thread for files over 100 MB, lists them in a
 * RecyclerView with placeholder rows mixed in, and deletes the rows the user checks. The scan
 * thread fills bigFiles and then posts message 1, so the list is built on the main thread only
 * after scanning ends. Deletion runs on another worker thread, which posts message 2 with the
 * deleted rows. chooseSize and isAllChoose track the selection for the count label, and the
 * selection and clean controls stay disabled until the list exists; stopThread, set in onDestroy,
 * makes the worker paths stop before they post.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.entity.BigFile;
import com.dradelin.zc.sybpjhcleaner.ui.adapter.BigFileAdapter;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BigFileActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;
    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckboxAllChoose;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;

    /**
     * Placeholder type for the third branch of initListView, flipped between 1 and 2 after each
     * insertion.
     */
    private int adFlg = 1;
    private BigFileAdapter mBigFileAdapter;


    /**
     * Written on the main thread in onDestroy and read by the worker threads; volatile makes the
     * change visible to them between files.
     */
    private volatile boolean stopThread = false;

    /**
     * Spacing of placeholder rows: with FIRST_AD_POSITION 1 they go at indexes 1, 6, 11 and so on.
     */
    public static int ITEMS_PER_AD = 5;
    public static int FIRST_AD_POSITION = 1;

    /**
     * Holds file rows and placeholder rows, which have no file; the scan thread fills it, and the
     * main thread works on it once message 1 arrives.
     */
    private List<BigFile> bigFiles = new ArrayList<>();

    /**
     * Number of checked file rows, shown before the slash in the count label.
     */
    private int chooseSize = 0;

    /**
     * Select-all toggle state; the next click on the checkbox or its label does the opposite.
     */
    private boolean isAllChoose = false;

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The scan walks the whole storage tree, so it runs off the main thread; the list is built
        // when it reports back.
        Thread thread = new Thread(new MyRunnable());
        thread.start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_big_file);
        rlToolLayout.setBackgroundColor(Color.WHITE);

        // These stay off until initListView has created mBigFileAdapter, which their click handler
        // uses.
        mTvQuan.setEnabled(false);
        mCheckboxAllChoose.setEnabled(false);
        mBtnCleanAll.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan and delete threads from descending further or posting, and drops any
        // queued message, such as a delayed message 2, so no handler touches views after
        // destruction.
        stopThread = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Takes only the top-level entries of external storage; a null array (no access or not
            // a directory) shows as an empty list.
            String path = Environment.getExternalStorageDirectory().toString();
            File[] files = new File(path).listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Checked per entry, so after onDestroy the walk stops once the current
                    // subtree returns.
                    if(!stopThread){
                        checkFile(files[i]);
                    }
                }
            }
            // Message 1 hands control to the main thread, where initListView builds the list.
            if(!stopThread){
                mHandler.obtainMessage(1).sendToTarget();
            }
        }

        /**
         * Recurses depth first: a non-null listFiles marks a readable directory whose children are
         * visited; null means a plain file or an unlistable entry, and only a plain file is
         * measured.
         */
        private void checkFile(File file) {
            File[] files = file.listFiles();

            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if(!stopThread){
                        checkFile(files[i]);
                    }
                }

            } else {
                if (file.isFile() && !stopThread) {
                    // Strictly greater than 104,857,600 bytes, so a file of exactly 100 MB is
                    // skipped.
                    if (file.length() > 100 * 1024 * 1024) { //文件大于100M
                        BigFile bigFile = new BigFile();
                        bigFile.setCheck(false);
                        bigFile.setFile(file);
                        bigFiles.add(bigFile);
                    }
                }
            }
        }

    }

    /**
     * Created on the main thread, so both messages run there: 1 builds the list after scanning, 2
     * applies a finished deletion.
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
                    //清理完成
                    bigFiles.removeAll((List<?>) msg.obj);
                    mBigFileAdapter.notifyDataSetChanged();
                    // Everything checked was removed or unchecked, so the count restarts at zero.
                    chooseSize = 0;
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());
                    CommonDialog commonDialog = new CommonDialog(BigFileActivity.this, BigFileActivity.this, "清理完成", null);
                    commonDialog.show();
                    break;
            }
        }
    };

    private void initListView() {
        // The constant selects the second branch, so type-2 placeholders are inserted; the other
        // branches differ in row type, and the third also allows up to six rows.
        switch (2) {
            case 1:
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i < 3) {
                        int offset = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (offset < bigFiles.size()) {
                            BigFile bigFile = new BigFile();
                            bigFile.setType(1);
                            bigFiles.add(offset, bigFile);
                        }
                    }
                }
                break;
            case 2:
                // At most three placeholders, at offsets 1, 6 and 11, each only while the offset
                // is inside the growing list. Example: 7 files gives offset 1 (size 8), offset 6
                // (size 9), then 11 is not below 9, so 9 rows; one file gets none, since offset 1
                // is not below 1.
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i < 3) {
                        int offset = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (offset < bigFiles.size()) {
                            BigFile bigFile = new BigFile();
                            bigFile.setType(2);
                            bigFiles.add(offset, bigFile);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i < 6) {
                        int offset = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (offset < bigFiles.size()) {
                            BigFile bigFile = new BigFile();
                            bigFile.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            bigFiles.add(offset, bigFile);
                        }
                    }
                }
                break;
        }
        // Created once, after scanning; later changes to bigFiles are shown through
        // notifyDataSetChanged on this adapter.
        mBigFileAdapter = new BigFileAdapter(BigFileActivity.this, bigFiles);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BigFileActivity.this));
        mRecyclerView.setAdapter(mBigFileAdapter);
        mBigFileAdapter.notifyDataSetChanged();

        // An empty result keeps the hint visible with its empty-list text; otherwise it is hidden
        // but still takes its space.
        if (bigFiles.size() == 0) {
            mTvHint.setText("没有可以清理的大文件");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }

        // The total after the slash is the list size, so placeholder rows count in it.
        mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());

        mBigFileAdapter.setListener(new BigFileAdapter.OnClickListener() {
            @Override
            public void onClick(int position, boolean isCheck) {
                for (int i = 0; i < bigFiles.size(); i++) {
                    if (i == position) {
                        if (isCheck) {
                            chooseSize++;
                        } else {
                            chooseSize--;
                        }
                        bigFiles.get(i).setCheck(isCheck);
                        mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());
                    }
                }
            }
        });

        mTvQuan.setEnabled(true);
        mCheckboxAllChoose.setEnabled(true);
        mBtnCleanAll.setEnabled(true);
    }

    @OnClick({R.id.toolbar_onBack, R.id.checkbox_all_choose, R.id.btn_cleanAll, R.id.tv_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.checkbox_all_choose:
            case R.id.tv_quan:
                // Select-all checks and counts the file rows only; placeholder rows have no file.
                chooseSize = 0;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    for (int i = 0; i < bigFiles.size(); i++) {
                        //全不选
                        bigFiles.get(i).setCheck(false);
                    }
                } else {
                    isAllChoose = true;
                    mCheckboxAllChoose.setChecked(true);
                    for (int i = 0; i < bigFiles.size(); i++) {
                        //全选
                        if (bigFiles.get(i).getFile() != null) {
                            bigFiles.get(i).setCheck(true);
                            chooseSize++;
                        }
                    }
                }

                mTvChooseHint.setText(chooseSize + "/" + bigFiles.size());
                // Redraws the rows so their check boxes match the new model state.
                mBigFileAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_cleanAll:
                // Deletion needs at least one checked row; confirming the dialog starts the delete
                // thread.
                if (chooseSize > 0) {
                    CommonDialog commonDialog = new CommonDialog(this, this, "确定要清理吗？", () -> {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                deleteFile();
                            }
                        });
                        thread.start();
                    });
                    commonDialog.show();
                } else {
                    CommonDialog commonDialog = new CommonDialog(BigFileActivity.this, BigFileActivity.this, "请选择要清理的大文件", null);
                    commonDialog.show();
                }
                break;
        }
    }

    /**
     * Runs on a worker thread; the deleted rows are gathered and handed to message 2, which
     * removes them on the main thread.
     */
    private void deleteFile() {
        // Files are deleted here, but rows are removed only when message 2 runs on the main
        // thread.
        List<BigFile> mBigFiles = new ArrayList<>();
        for (int i = 0; i < bigFiles.size(); i++) {
            BigFile bigFile = bigFiles.get(i);
            if (bigFile.isCheck()) {
                // A row whose file stayed on disk is kept, unchecked.
                if (bigFile.getFile().delete()) {
                    mBigFiles.add(bigFile);
                } else {
                    bigFile.setCheck(false);
                }
            }
        }
        if (!stopThread) {
            // Posted 3000 ms later, so the list update and completion dialog wait that long;
            // onDestroy drops it if the activity closes first.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2, mBigFiles), 3000);
        }
    }
}
