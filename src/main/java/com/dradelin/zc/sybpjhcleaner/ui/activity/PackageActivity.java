/*
 * Scans external storage on a worker thread for .apk files, shows them in a list with ad
 * placeholder entries mixed in, and deletes the checked files on another worker thread. The scan
 * fills packageList and posts message 1. Its handler builds the adapter and enables the select-all
 * and clean controls. A deletion posts message 2 three seconds later, which drops the removed
 * entries and resets the selection. chooseSize and isAllChoose are shared by the item listener,
 * the select-all toggle and the message 2 handler. The volatile stopThread, set in onDestroy,
 * stops the scan from walking further and stops both threads from posting.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.entity.Package;
import com.dradelin.zc.sybpjhcleaner.ui.adapter.PackageManageAdapter;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 安装包
 */
public class PackageActivity extends BaseActivity {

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

    private volatile boolean stopThread = false;//true表示停止线程

    /**
     * Type given to the next ad entry in the alternating branch of initListView; it flips between
     * 1 and 2 after each insert.
     */
    private int adFlg = 1;
    /**
     * Ads are placed at FIRST_AD_POSITION + ITEMS_PER_AD * i, so with 1 and 5 they land at indexes
     * 1, 6 and 11.
     */
    public static int FIRST_AD_POSITION = 1;

    public static int ITEMS_PER_AD = 5;

    private List<Package> packageList = new ArrayList<>();
    /**
     * Only packages[0] is compared, after the file's extension has been lowercased.
     */
    private String[] packages = {".apk"};
    private PackageManageAdapter mPackageManageAdapter;//适配器

    private int chooseSize = 0;//被选中个数
    private boolean isAllChoose = false;//是否全选，true:全选

    /**
     * Created with the activity on the main thread, so both messages are handled there, where
     * views and the adapter may be touched. Message 1 means the scan finished; message 2 means
     * deletion finished, and its obj is the list of removed entries.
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
                    //全部删除完成之后刷新列表
                    packageList.removeAll((List<?>) msg.obj);
                    // Entries whose file is gone are removed before the refresh, so the count and
                    // hint below reflect the shorter list.
                    mPackageManageAdapter.notifyDataSetChanged();
                    // Every checked entry was removed or unchecked, so the count starts again
                    // from zero.
                    chooseSize = 0;
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    mTvChooseHint.setText(chooseSize + "/" + packageList.size());
                    new CommonDialog(PackageActivity.this, PackageActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The scan walks the whole external storage tree, so it runs off the main thread, and its
        // result returns through message 1.
        Thread thread = new Thread(new MyRunnable());
        thread.start();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_black);
        mBarTitle.setText(R.string.clear_packages);
        rlToolLayout.setBackgroundColor(Color.WHITE);

        // These stay disabled until initListView runs, because select-all calls
        // mPackageManageAdapter, which is null until then.
        mTvQuan.setEnabled(false);
        mCheckboxAllChoose.setEnabled(false);
        mBtnCleanAll.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan and delete threads check this flag and stop walking and posting once the
        // activity is gone.
        stopThread = true;
        // Drops a pending message 1, or a message 2 still inside its three-second delay, so
        // neither touches views after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载列表数据
     */
    private void initListView() {
        //添加广告
        int flg = 2;
        // flg picks the ad style: 1 or 2 inserts up to three ads of that type, and 3 inserts up to
        // six ads whose types alternate through adFlg.
        switch (flg) {
            case 1:
                for (int i = 0; i < packageList.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < packageList.size()) {
                            Package pac = new Package();
                            pac.setType(1);
                            packageList.add(index, pac);
                        }
                    }
                }
                break;
            case 2:
                // The list grows while it is walked. With 10 files, i=0 inserts at 1 (size 11),
                // i=1 inserts at 6 (size 12) and i=2 inserts at 11 (size 13). No i of 3 or more
                // inserts anything. A single file gets no ad, since index 1 is not below size 1.
                for (int i = 0; i < packageList.size(); i++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < packageList.size()) {
                            Package pac = new Package();
                            pac.setType(2);
                            packageList.add(index, pac);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < packageList.size(); i++) {
                    if (i < 6) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < packageList.size()) {
                            Package pac = new Package();
                            pac.setType(adFlg);
                            if (adFlg == 1)
                                adFlg = 2;
                            else
                                adFlg = 1;
                            packageList.add(index, pac);
                        }
                    }
                }
                break;
        }

        // The adapter wraps this same packageList, so later changes to the list appear after
        // notifyDataSetChanged.
        mPackageManageAdapter = new PackageManageAdapter(this, packageList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mPackageManageAdapter);
        mPackageManageAdapter.notifyDataSetChanged();
        // An empty scan gets no ads either, so size 0 means no .apk file was found.
        if (packageList.size() == 0) {
            mTvHint.setText("没有可以清理的安装包");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        // The denominator counts ad entries too; for example, 10 files with 3 ads show 0/13.
        mTvChooseHint.setText(chooseSize + "/" + packageList.size());
        // Only the entry at pos changes, and the count moves by one per toggle: checking two rows
        // and then unchecking one shows 1/13.
        mPackageManageAdapter.setListener(new PackageManageAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, boolean check) {
                //item点击事件
                for (int i = 0; i < packageList.size(); i++) {
                    if (i == pos) {
                        if (check)
                            chooseSize += 1;
                        else
                            chooseSize -= 1;
                        packageList.get(i).setCheck(check);
                        mTvChooseHint.setText(chooseSize + "/" + packageList.size());
                    }
                }
            }
        });
        mTvQuan.setEnabled(true);
        mCheckboxAllChoose.setEnabled(true);
        mBtnCleanAll.setEnabled(true);
    }

    /**
     * 递归扫描外部存储，收集所有安装包文件
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            // Only the top level is listed here; checkFile recurses into each entry.
            File f = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = f.listFiles();// 列出所有文件
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread)
                        checkFile(files[i]);
                }
            }
            // The list is shown only when the scan ran to the end without being stopped; a root
            // that cannot be listed shows as empty.
            if (!stopThread)
                mHandler.obtainMessage(1).sendToTarget();
        }

        /**
         * Directories recurse; files whose name ends in ".apk", in any case, are added unchecked.
         */
        private void checkFile(File file) {
            // listFiles returns null both for a plain file and for a directory that cannot be
            // read, so the else branch sees both, and isFile keeps only the files.
            File[] files = file.listFiles();
            if (files != null) { // 传入的file有子文件夹时，对它的每个子文件(夹)递归调用本方法
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread)
                        checkFile(files[i]);
                }
            } else {// 文件
                if (file.isFile()) {
                    // lastIndexOf finds the last dot, so 'a.b.APK' yields '.apk' and matches,
                    // while a name with no dot gives -1 and is skipped.
                    int lastIndexPoint = file.getName().lastIndexOf(".");
                    if (lastIndexPoint > -1 && lastIndexPoint < file.getName().length()) {
                        if (!stopThread) {
                            String ext = file.getName().substring(lastIndexPoint, file.getName().length()).toLowerCase(Locale.US);
                            if (ext.equals(packages[0])) {
                                Package pk = new Package();
                                pk.setCheck(false);
                                pk.setFile(file);
                                // Added from the scan thread; the main thread reads the list only
                                // after message 1 arrives.
                                packageList.add(pk);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // PackageActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * All four ids arrive here from the binding class's debounced listeners.
     */
    @OnClick({R.id.toolbar_onBack, R.id.tv_quan, R.id.checkbox_all_choose, R.id.btn_cleanAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.tv_quan:
            case R.id.checkbox_all_choose:
                //全选或取消全选
                chooseSize = 0;
                // Both branches rebuild chooseSize from zero, so it matches the checked entries
                // whatever the item listener left. isAllChoose, not the checkbox's own state,
                // decides the direction, and each branch then sets the checkbox explicitly.
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckboxAllChoose.setChecked(false);
                    for (int i = 0; i < packageList.size(); i++) {
                        packageList.get(i).setCheck(false);
                    }
                } else {
                    isAllChoose = true;
                    mCheckboxAllChoose.setChecked(true);
                    // Ad entries have no file, so only the file entries are checked and counted.
                    for (int i = 0; i < packageList.size(); i++) {
                        if (packageList.get(i).getFile() != null) {
                            packageList.get(i).setCheck(true);
                            chooseSize++;
                        }
                    }
                }
                mTvChooseHint.setText(chooseSize + "/" + packageList.size());
                // Refreshes every row so the check marks follow the changed entries.
                mPackageManageAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_cleanAll:
                // At least one entry must be checked. The callback handed to the dialog runs
                // deleteFile on a new thread, which keeps file deletion off the main thread.
                if (chooseSize > 0) {
                    new CommonDialog(this, this, "确定要清理吗？", () -> {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                deleteFile();
                            }
                        });
                        thread.start();
                    }).show();
                } else {
                    new CommonDialog(this, this, "请选择要清理的安装包", null).show();
                }
                break;
        }
    }

    /**
     * Runs on a worker thread started from the clean button's dialog callback.
     */
    private void deleteFile() {
        List<Package> removes = new ArrayList<>();
        // Checked entries are deleted from disk and gathered, then removed from the list in one
        // step by message 2 on the main thread; an entry whose file remains is kept, unchecked.
        for (int i = 0; i < packageList.size(); i++) {
            Package pac = packageList.get(i);
            if (pac.isCheck()) {
                File file = pac.getFile();
                // When a delete fails, the entry stays in the list and is unchecked instead of
                // being removed.
                if (file.delete()) {
                    removes.add(pac);
                } else {
                    pac.setCheck(false);
                }
            }
        }
        // Posting is skipped once the activity is destroyed. Otherwise the list on screen stays
        // unchanged for three seconds before message 2 updates it.
        if (!stopThread)
            mHandler.sendMessageDelayed(mHandler.obtainMessage(2, removes), 3000);
    }

}
