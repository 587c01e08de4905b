/*
 * Shows a title-less confirmation dialog with a guider name. Confirming opens ChooseGuiderAty and
 * dismisses the dialog; cancelling or touching outside only dismisses it. The constructor sets the
 * layout before calling initUI, because initUI looks up views and sizes the window.
 */
package com.calvidor.calvidor.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.ScreenUtils;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.ChooseGuiderAty;

public class ChangeGuiderDialog extends Dialog {
    private Context context;
    private String strName;
    public ChangeGuiderDialog(Context context,String name) {
        super(context);
        // Must run before setContentView, since a window feature cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        strName=name;
        setContentView(R.layout.dialog_change_guider);
        initUI();
    }

    private void initUI() {
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams Params= getWindow().getAttributes();
        // The dialog is 90% of the screen width, truncated to whole pixels: a 1080 px screen gives
        // 972.
        Params.width= (int) (ScreenUtils.getScreenWidth(context)*0.9);
        Params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(Params);
        // A transparent window background means only the layout's own background is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btnSure= (Button) findViewById(R.id.popwindow_changeguider_btnok);
        Button btnCancle= (Button) findViewById(R.id.popwindow_changeguider_btncancle);
        TextView tvName= (TextView) findViewById(R.id.popwindow_changeguider_tvGuiderName);
        // A null or empty name shows as empty text.
        if (!StrUtil.isEmpty(strName)){
            tvName.setText(strName);
        }else{
            tvName.setText("");
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ChooseGuiderAty.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dismiss();
            }
        });
    }

}
