/*
 * Shows one of two texts, picked by the boolean extra isRegist: the user agreement title and text
 * when it is true, and the about title and text otherwise.
 */
package com.calvidor.calvidor.ui;

import android.view.View;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 关于: about the app, or the user agreement when opened from registering ("isRegist").
 */
public class AboutCalviDorAty extends BaseActivity {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.tv_content)
    private TextView tvContent;

    @Override
    protected int getContentView() {
        return R.layout.aty_about;
    }

    @Override
    protected void initView() {
        // Defaults to false, so an intent without the extra opens the about page.
        boolean isRegist = getIntent().getBooleanExtra("isRegist", false);
        titlebar.setTilte(isRegist ? "用户协议" : "关于");
        tvContent.setText(isRegist ? R.string.protocol : R.string.about);
        // The title bar action only closes the screen.
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
}
