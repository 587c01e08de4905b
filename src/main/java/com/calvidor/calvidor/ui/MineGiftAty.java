/*
 * Shows a gift detail screen whose only behaviour is a title bar with a fixed title and an action
 * that closes the activity.
 */
package com.calvidor.calvidor.ui;

import android.view.View;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MineGiftAty extends BaseActivity {
    @ViewInject(R.id.titlebar)
    private Titlebar titleLayout;

    @Override
    protected int getContentView() {
        return R.layout.aty_mine_gift;
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleLayout.setTilte("礼品详情");
        // The action only finishes this activity, returning to whichever screen started it.
        titleLayout.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });

    }
}
