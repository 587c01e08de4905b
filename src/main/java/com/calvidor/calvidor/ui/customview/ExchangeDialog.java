package com.calvidor.calvidor.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvidor.calvidor.R;

/**
 * Asks to confirm a points exchange; the caller hands it nothing to act on, so its button only
 * closes it.
 */
public class ExchangeDialog extends Dialog {
    public ExchangeDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_points);
        ((TextView) findViewById(R.id.tv_message)).setText("确认兑换该礼品？");
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes; the exchange itself is not made here.
                dismiss();
            }
        });
    }
}
