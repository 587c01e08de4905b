/*
 * Builds a dialog with no title that holds a small spinning progress bar followed by a message.
 * The text view is kept so the message can change while the dialog is showing. Callers get an
 * instance only through initDialog, which sets the message, whether back or outside taps may
 * cancel it, and the listener that runs on cancel.
 */
package com.cc.lenovo.mylibray.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a small spinner with a message.
 */
public class CustomProgressSmall extends Dialog {

    private TextView tvMessage;

    private CustomProgressSmall(Context context) {
        super(context);
        // This must come before setContentView below, because the window feature cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        tvMessage = new TextView(context);
        tvMessage.setPadding(20, 0, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
    }

    public static CustomProgressSmall initDialog(Context context, String message, boolean cancelable,
                                                 DialogInterface.OnCancelListener cancelListener) {
        CustomProgressSmall dialog = new CustomProgressSmall(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
