/*
 * Title-less dialog that asks to restart the app. Confirming relaunches the package's launch
 * activity, and cancelling dismisses the dialog.
 */
package com.calvidor.calvidor.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cc.lenovo.mylibray.util.ScreenUtils;
import com.calvidor.calvidor.R;

public class RestartDialog extends Dialog {
    private Context context;
    public RestartDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        setContentView(R.layout.dialog_restart_dialog);
        initUI();
    }

    private void initUI() {
        // Outside touches are ignored, so one of the two buttons has to be used.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams Params= getWindow().getAttributes();
        // Sized to 90% of the screen width, with the height wrapping the content.
        Params.width= (int) (ScreenUtils.getScreenWidth(context)*0.9);
        Params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(Params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btnSure= (Button) findViewById(R.id.popwindow_changeguider_btnok);
        Button btnCancle= (Button) findViewById(R.id.popwindow_changeguider_btncancle);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartApplication();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }
    /**
     * Builds the launch intent for this app's own package and adds FLAG_ACTIVITY_CLEAR_TOP. If
     * that activity is already in the task, the activities above it are finished and it is brought
     * to the top. The dialog itself is not dismissed here.
     */
    private void restartApplication() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
