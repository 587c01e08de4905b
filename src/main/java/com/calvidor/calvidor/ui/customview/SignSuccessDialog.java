/*
 * Shows a title-less dialog from the dialog_points layout with the sign-in success message; its
 * tv_ok button only dismisses it.
 */
package com.calvidor.calvidor.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvidor.calvidor.R;

/**
 * Tells that today's sign-in succeeded; its button closes it.
 */
public class SignSuccessDialog extends Dialog {
    public SignSuccessDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or the platform rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_points);
        ((TextView) findViewById(R.id.tv_message)).setText("签到成功");
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
