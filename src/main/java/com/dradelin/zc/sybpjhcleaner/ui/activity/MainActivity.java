/*
 * Drives the home screen: a circular gauge shows a value taken from Tool.createRandomNum, with a
 * hint text chosen by its band, and tiles open the specialised cleaning screens. Confirming the
 * clean-all dialog starts a Timer whose task posts message 1 every 100 ms. mHandler raises the
 * value on the main thread until it passes 100, then stops the Timer and 1.5 s later shows the
 * final value and the finished state. The button's label is the only record that a run has
 * finished, and onViewClicked reads it back.
 */
package com.dradelin.zc.sybpjhcleaner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;
import com.dradelin.zc.sybpjhcleaner.ad.util.SharedPreUtils;
import com.dradelin.zc.sybpjhcleaner.news.fragment.NewsActivity;
import com.dradelin.zc.sybpjhcleaner.ui.base.BaseActivity;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.CommonDialog;
import com.dradelin.zc.sybpjhcleaner.ui.dialog.UserPolicyDialog;
import com.dradelin.zc.sybpjhcleaner.ui.view.CircularProgressView;
import com.dradelin.zc.sybpjhcleaner.util.Tool;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    @BindView(R.id.pb)
    CircularProgressView mProgressbar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_hit)
    TextView mTvHit;
    @BindView(R.id.btn_cleanAll)
    Button mBtnCleanAll;
    private Button mBtnSoft;
    private boolean isShowDialog = false;

    private Timer mTimer;
    private int progress;
    /**
     * Built without a Looper, so it binds to the thread constructing the activity, the main
     * thread; the Timer task posts here so that view updates happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each message 1 adds one step from Tool.createRandomNum(2, 2). E.g. from 99 a
                    // step of 2 gives 101, which is shown as 100 and then lowered by a draw from
                    // (5, 8), say 6, to 94, which message 2 displays 1.5 s later.
                    int currentProgress = Tool.createRandomNum(2, 2);
                    progress = progress + currentProgress;
                    // A sum of exactly 100 is shown as a normal tick; only a sum above 100 ends
                    // the run.
                    if (progress > 100) {
                        progress = 100;
                        mProgressbar.setProgress(progress);
                        mTvProgress.setText(progress + "");
                        currentProgress = Tool.createRandomNum(5, 8);
                        progress = progress - currentProgress;
                        // Ticks stop before the final value is posted, so no later tick overwrites
                        // it.
                        cancelTimer();
                        mHandler.sendEmptyMessageDelayed(2, 1500);
                    } else {
                        mTvProgress.setText(progress + "");
                        mProgressbar.setProgress(progress);
                    }
                    break;
                case 2:
                    mTvProgress.setText(progress + "");
                    mProgressbar.setProgress(progress);
                    mTvHit.setText("清理完成，手机很健康");
                    // onViewClicked compares the button text with this same literal to tell that a
                    // run has finished, so both must change together.
                    mBtnCleanAll.setText("继续优化");
                    new CommonDialog(MainActivity.this, MainActivity.this, "清理完成", null).show();
                    break;
            }
        }
    };

    /**
     * 停止滚动动画
     */
    private void cancelTimer() {
        // A cancelled Timer takes no new tasks, so the field is nulled and startClearAnimation
        // then builds a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle mBundle) {
        super.initData(mBundle);
        // The band of this value picks the hint: below 60, 60 to 69, 70 to 85, above 85; e.g. 72
        // shows R.string.caton.
        final int currentProgress = Tool.createRandomNum(40, 95);
        progress = currentProgress;
        mProgressbar.setProgress(currentProgress);
        mTvProgress.setText(currentProgress + "");
        if (currentProgress < 60) {
            isShowDialog = true;
            mTvHit.setText(R.string.cation_more);
        }
        if (currentProgress >= 60 && currentProgress < 70) {
            isShowDialog = true;
            mTvHit.setText(R.string.danger);
        }
        if (currentProgress >= 70 && currentProgress <= 85) {
            isShowDialog = false;
            mTvHit.setText(R.string.caton);
        }
        if (currentProgress > 85) {
            isShowDialog = false;
            mTvHit.setText(R.string.safe);
        }
    }

    /**
     * Each tile opens its own screen; only btn_cleanAll acts in place, confirming through
     * CommonDialog and running startClearAnimation from its callback.
     */
    @OnClick({R.id.ll_png, R.id.ll_video, R.id.iv_news, R.id.ll_music, R.id.ll_install, R.id.ll_application, R.id.ll_file, R.id.btn_cleanAll, R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_png:
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case R.id.ll_video:
                startActivity(new Intent(this, VideoActivity.class));
                break;
            case R.id.iv_news:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case R.id.ll_music:
                startActivity(new Intent(this, MusicActivity.class));
                break;
            case R.id.ll_install:
                startActivity(new Intent(this, PackageActivity.class));
                break;
            case R.id.ll_application:
                startActivity(new Intent(this, SoftwareActivity.class));
                break;
            case R.id.ll_file:
                startActivity(new Intent(this, BigFileActivity.class));
                break;
            case R.id.btn_cleanAll:
                if (mBtnCleanAll.getText().toString().equals("继续优化")) {
                    new CommonDialog(this, this, "请选择下列专项进行深度优化", null).show();
                } else {
                    new CommonDialog(this, this, "确定要清理吗？", () -> startClearAnimation()).show();
                }
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }

    private void startClearAnimation() {
        mTvHit.setText("清理中请稍后");
        // The Timer is made lazily and kept until cancelTimer; its task first runs after 100 ms,
        // then every 100 ms, on the Timer's own thread, hence the hand-off to mHandler.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(1).sendToTarget();
            }
        }, 100, 100);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Unless IS_FIRST_START reads true, with false as the default when unset, the policy
        // dialog shows on every start.
        boolean isFirst= SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START,false);
        if(!isFirst){
            new UserPolicyDialog(this,null).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through MainActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A clean still running stops here, so nothing ticks or shows after the screen is gone.
        cancelTimer();
        mHandler.removeCallbacksAndMessages(null);
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // firstTime starts at 0, so the first press always shows the toast; presses at t and
            // t+1500 ms reach the exit dialog, while presses at t and t+2500 ms only show the
            // toast again.
            if (secondTime - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {
                new CommonDialog(this, this, "确定要退出吗？", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Ends the whole process, not just this activity.
                        System.exit(0);
                    }
                }).show();
                return true;
            }

        }
        return super.onKeyUp(keyCode, event);
    }

}
