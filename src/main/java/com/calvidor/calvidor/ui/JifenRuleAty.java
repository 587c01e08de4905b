/*
 * Shows the static points rules page from aty_jifen_rule. initView only sets up the title bar,
 * whose action closes the screen.
 */
package com.calvidor.calvidor.ui;

import android.view.View;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class JifenRuleAty extends BaseActivity {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @Override
    protected int getContentView() {
        return R.layout.aty_jifen_rule;
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("积分规则");
        // The title bar's action button only finishes this activity.
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }
}
