/*
 * A first-start consent dialog that sends all four clicks through one onClick switch. The two text
 * links start WebActivity with a title and an flg extra. Agreeing stores true under IS_FIRST_START
 * through SharedPreUtils, dismisses, and then calls the optional listener. Disagreeing dismisses
 * and finishes the host, but only when the context is an Activity.
 */
package com.dradelin.zc.sybpjhcleaner.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.dradelin.zc.sybpjhcleaner.R;
import com.dradelin.zc.sybpjhcleaner.ad.util.Constants;
import com.dradelin.zc.sybpjhcleaner.ad.util.SharedPreUtils;
import com.dradelin.zc.sybpjhcleaner.ui.activity.WebActivity;

/**
 * The first-start policy: agree stores IS_FIRST_START so it shows no more, disagree closes the
 * app; the two links open the user agreement and the privacy statement.
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {
    private final Context context;
    private final CommonDialog.OnClickListener listener;

    public UserPolicyDialog(Context context, CommonDialog.OnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Android requires this call before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_policy);
        // Back and touches outside cannot close it, so the user must pick agree or disagree.
        setCancelable(false);
        findViewById(R.id.tv_user).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                openWeb("用户协议", 2);
                break;
            case R.id.tv_yinsi:
                openWeb("隐私声明", 1);
                break;
            case R.id.btn_agree:
                // The flag is stored before the dialog closes and before the listener runs.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
                break;
            case R.id.btn_disagree:
                dismiss();
                // Only an Activity context can be finished; with any other context, disagree just
                // closes the dialog.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
        }
    }

    /**
     * The callers pass flg 2 with the user agreement title and flg 1 with the privacy title.
     */
    private void openWeb(String title, int flg) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flg", flg);
        context.startActivity(intent);
    }
}
