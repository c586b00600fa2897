/*
 * A title-less confirm dialog built from dialog_common: the message fills tv_message, cancel only
 * dismisses, and confirm dismisses before it calls the optional listener, so the dialog is already
 * closed when the listener runs.
 */
package com.dradelin.zc.sybpjhcleaner.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dradelin.zc.sybpjhcleaner.R;

/**
 * Shows a message with cancel and confirm; both close it, and confirm then runs the listener when
 * one was given.
 */
public class CommonDialog extends Dialog {

    public interface OnClickListener {
        void onClick();
    }

    public CommonDialog(Context context, Activity activity, String message, final OnClickListener listener) {
        super(context);
        // The owner activity is set apart from the context used to build the dialog, so the two
        // may differ.
        setOwnerActivity(activity);
        // Android requires requestWindowFeature before setContentView and throws if the order is
        // reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }
}
