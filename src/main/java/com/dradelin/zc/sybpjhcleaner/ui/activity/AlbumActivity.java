/*
 * Finds image files with a .jpg, .png, .gif or .bmp extension anywhere under external storage,
 * shows their total size, and lets the user check some or all of them and delete them. initData
 * walks the storage tree on a worker thread, filling albumList and totalSize, then posts message 1
 * so initListView builds the list on the main thread. The list mixes Album rows with AdType rows,
 * so every loop over files checks the row type. Deletion also runs on a worker thread and reports
 * back through message 2, which updates the list, sizes and check state together.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.entity.AdType;
import com.dradelin.zc.sybpjhcleaner.entity.Album;
import com.dradelin.zc.sybpjhcleaner.ui.adapter.AlbumManageAdapter;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;
import com.dradelin.zc.sybpjhcleaner.util.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends BaseActivity {
    @BindView(R.id.toolbar_onBack)
    ImageView mBarBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.tv_choose_hint)
    TextView mTvChooseHint;
    @BindView(R.id.ll_clean)
    LinearLayout mClearLayout;
    @BindView(R.id.checkbox_all_choose)
    CheckBox mCheckbox;

    @BindView(R.id.tv_quan)
    TextView tvQuan;

    private AlbumManageAdapter mAlbumManageAdapter;
    /**
     * Album rows from the scan plus AdType rows added by initListView; positions reported by the
     * adapter index this list directly.
     */
    private List<Object> albumList = new ArrayList<>();

    //jpg	png	gif	bmp
    private String[] img = new String[]{".jpg", ".png", ".gif", ".bmp"};

    /**
     * Bytes of every image found, lowered by message 2 after each deletion.
     */
    private double totalSize = 0;
    /**
     * Bytes of the checked images shown in the hint; select-all rebuilds it from zero and message
     * 2 resets it.
     */
    private double chooseSize = 0;

    private boolean isAllChoose = false;
    /**
     * Ad rows are inserted at FIRST_AD_POSITION + ITEMS_PER_AD * i in the list as it grows.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    /**
     * Type for the next ad row in the alternating layout, flipped between 1 and 2 after each
     * insert.
     */
    private int adFlg=1;

    /**
     * Created with the looper of the thread that builds the activity, so messages sent from the
     * scan and delete threads are handled on the UI thread.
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
                    // obj holds the deleted rows and "size" their bytes, as deleteFile found them.
                    albumList.removeAll((List<?>) msg.obj);
                    mAlbumManageAdapter.notifyDataSetChanged();
                    totalSize = totalSize - msg.getData().getDouble("size");
                    setFormatSize();
                    chooseSize = 0;
                    isAllChoose = false;
                    mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                    mCheckbox.setChecked(false);
                    CommonDialog d2 = new CommonDialog(AlbumActivity.this, AlbumActivity.this, "清理完成", null);
                    d2.show();
                    break;
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The whole tree is walked off the main thread; albumList and totalSize are filled before
        // message 1 is sent, and the UI reads them only after that.
        new Thread(() -> {
            File file = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    checkFile(files[i]);
                }
            }
            // mHandler is null after onDestroy, so no message is posted to a destroyed
            // activity; a root that cannot be listed shows as empty.
            Handler handler = mHandler;
            if (handler != null) {
                handler.obtainMessage(1).sendToTarget();
            }
        }).start();

    }

    /**
     * Depth-first walk: listFiles returns null for anything that is not a listable directory, so
     * null marks a leaf, and only leaves that are regular files are matched. A directory that
     * cannot be listed is skipped.
     */
    private void checkFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                checkFile(files[i]);
            }
        } else {
            if (file.isFile()) {
                // lastIndexOf takes the final dot, so "trip.tar.jpg" gives ".jpg", while a name
                // with no dot gives -1 and is skipped.
                int begin = file.getName().lastIndexOf(".");
                // The extension check ignores case, so "a.JPG" gives tail ".jpg".
                if (begin > -1 && begin < file.getName().length()) {
                    String tail = file.getName().substring(begin, file.getName().length()).toLowerCase(Locale.US);
                    if (tail.equals(img[0]) || tail.equals(img[1]) || tail.equals(img[2])
                            || tail.equals(img[3])) {
                        Album album = new Album();
                        album.setCheck(false);
                        album.setFile(file);
                        albumList.add(album);
                        totalSize += file.length();
                    }
                }
            }
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBarBack.setImageResource(R.drawable.icon_back_white);
        mBarTitle.setText(R.string.clear_album);
        mBarTitle.setTextColor(Color.WHITE);
        // Select-all and clean stay disabled here; initListView enables them once the scan result
        // is on screen.
        mCheckbox.setEnabled(false);
        mClearLayout.setEnabled(false);
        tvQuan.setEnabled(false);
    }

    private void initListView() {
        setFormatSize();
        // The switch value matches case 2, so the list gets at most three ad rows of type 2.
        switch (2){
            case 1:
                for (int i = 0; i < albumList.size(); i ++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < albumList.size()) {
                            AdType adType=new AdType();
                            adType.setType(1);
                            albumList.add(index, adType);
                        }
                    }
                }
                break;
            case 2:
                // Worked example with 10 albums: i=0 inserts at 1 (size 11), i=1 at 6 (size 12),
                // i=2 at 11 (size 13), and i<3 stops further ads; with a single album, index 1 is
                // not below size 1, so no ad is added.
                for (int i = 0; i < albumList.size(); i ++) {
                    if (i < 3) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < albumList.size()) {
                            AdType adType=new AdType();
                            adType.setType(2);
                            albumList.add(index, adType);
                        }
                    }
                }

                break;
            case 3:
                // Same placement as case 2 but up to six ads, alternating type 1 and type 2
                // starting from adFlg.
                for (int i = 0; i < albumList.size(); i ++) {
                    if (i < 6) {
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < albumList.size()) {
                            AdType adType=new AdType();
                            adType.setType(adFlg);
                            if (adFlg==1){
                                adFlg=2;
                            }else {
                                adFlg=1;
                            }

                            albumList.add(index, adType);
                        }
                    }
                }

                break;

            default:
                break;
        }

        mAlbumManageAdapter = new AlbumManageAdapter(this, albumList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAlbumManageAdapter);
        mAlbumManageAdapter.notifyDataSetChanged();
        // No ads are inserted into an empty list, so size 0 means no images were found.
        if (albumList.size() == 0) {
            mTvHint.setText("没有可以清理的图片");
        } else {
            mTvHint.setVisibility(View.INVISIBLE);
        }
        // The adapter reports a list position and its new check state; chooseSize moves by that
        // file's current length, so checking and then unchecking a file cancels out.
        mAlbumManageAdapter.setListener((position, isCheck) -> {
            for (int i = 0; i < albumList.size(); i++) {
                if (i == position) {
                    Album album = (Album) albumList.get(i);
                    if (isCheck) {
                        chooseSize += album.getFile().length();
                    } else {
                        chooseSize -= album.getFile().length();
                    }
                    album.setCheck(isCheck);
                    mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                }
            }
        });
        // The controls disabled in initWidget are enabled only after the adapter exists, because
        // their handlers use mAlbumManageAdapter.
        mCheckbox.setEnabled(true);
        mClearLayout.setEnabled(true);
        tvQuan.setEnabled(true);
    }

    /**
     * Splits the formatted total into a number and a unit; e.g. "1.5MB" puts "MB" in mTvUnit and
     * "1.5" in mTvSize. The plain "B" branch comes last because "KB", "MB", "GB" and "TB" all
     * contain "B".
     */
    private void setFormatSize() {
        String s = Tool.getFormatSize(totalSize);
        Log.e("debug", "formatSize = " + s);
        mTvSize.setTextSize(42);
        mTvUnit.setVisibility(View.VISIBLE);
        if (s.contains("KB")) {
            Log.e("debug", "contains(\"KB\") ");
            mTvUnit.setText("KB");
            mTvSize.setText(s.replaceAll("KB", ""));
        } else if (s.contains("MB")) {
            Log.e("debug", "contains(\"MB\") ");
            mTvUnit.setText("MB");
            mTvSize.setText(s.replaceAll("MB", ""));
        } else if (s.contains("GB")) {
            Log.e("debug", "contains(\"GB\") ");
            mTvUnit.setText("GB");
            mTvSize.setText(s.replaceAll("GB", ""));
        } else if (s.contains("TB")) {
            Log.e("debug", "contains(\"TB\") ");
            mTvUnit.setText("TB");
            mTvSize.setText(s.replaceAll("TB", ""));
        } else {
            Log.e("debug", "contains(\"B\") ");
            mTvUnit.setText("B");
            mTvSize.setText(s.replaceAll("B", ""));
        }
    }

    @OnClick({R.id.toolbar_onBack, R.id.ll_clean, R.id.checkbox_all_choose,R.id.tv_quan})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            // Deletion starts only after the dialog is confirmed, and then on a new thread; with
            // nothing checked a hint dialog is shown instead.
            case R.id.ll_clean:
                if (chooseSize > 0) {
                    CommonDialog dialog = new CommonDialog(this, this, "确定要清理吗？", () ->
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    deleteFile();
                                }
                            }).start());
                    dialog.show();
                } else {
                    CommonDialog dialog = new CommonDialog(this, this, "请选择要清理的图片", null);
                    dialog.show();
                }
                break;
            case R.id.checkbox_all_choose:
            case R.id.tv_quan:
                // Select-all toggles. chooseSize is recomputed from zero: checking sums the length
                // of each Album row (files of 100 and 300 bytes give 400), unchecking leaves 0,
                // and ad rows are skipped.
                chooseSize = 0;
                if (isAllChoose) {
                    isAllChoose = false;
                    mCheckbox.setChecked(false);
                    for (int i = 0; i < albumList.size(); i ++) {
                        Object o = albumList.get(i);
                        if (o instanceof Album) {
                            ((Album) o).setCheck(false);
                        }
                    }
                } else {
                    isAllChoose = true;
                    mCheckbox.setChecked(true);
                    for (int i = 0; i < albumList.size(); i ++) {
                        Object o = albumList.get(i);
                        if (o instanceof Album) {
                            Album album = (Album) o;
                            album.setCheck(true);
                            chooseSize += album.getFile().length();
                        }
                    }
                }
                mTvChooseHint.setText(" (已选择" + Tool.getFormatSize(chooseSize) + ")");
                // Every row is redrawn so its check box shows the new state.
                mAlbumManageAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Runs on a worker thread; deletes every checked file and hands the deleted rows to message 2,
     * which drops them from albumList on the main thread. A file that stays is unchecked and kept.
     */
    private void deleteFile() {
        // Collects only the rows whose files were actually deleted, so message 2 removes nothing
        // else.
        List<Album> newChooseList = new ArrayList<>();
        double deletedSize = 0;
        for (int i = 0; i < albumList.size(); i++) {
            Object o = albumList.get(i);
            if (o instanceof Album) {
                Album album = (Album) o;
                if (album.isCheck()) {
                    // Length is read before deleting because File.length returns 0 once the file
                    // is gone, which would make deletedSize too small.
                    long length = album.getFile().length();
                    if (album.getFile().delete()) {
                        newChooseList.add(album);
                        deletedSize += length;
                    } else {
                        album.setCheck(false);
                    }
                }
            }
        }
        // the activity may have been destroyed while deleting
        Handler handler = mHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(2, newChooseList);
            msg.getData().putDouble("size", deletedSize);
            // Delivered 3000 ms later, when case 2 updates the list and shows the completion
            // dialog.
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes pending messages, including a delayed message 2, and the null field keeps
            // the worker threads from posting new ones.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_album;
    }
}
