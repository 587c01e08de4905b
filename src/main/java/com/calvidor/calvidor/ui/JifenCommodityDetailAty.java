/*
 * Shows the detail of one points good, with a title bar whose back action closes the screen and an
 * exchange button that moves on to the exchange screen. The layout is set through getContentView
 * and the title bar is wired in initView.
 */
package com.calvidor.calvidor.ui;

import android.view.View;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * A points good, as the points shop's grid opens it; exchanging it goes on to JifenExchangeAty.
 */
public class JifenCommodityDetailAty extends BaseActivity {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @Override
    protected int getContentView() {
        return R.layout.aty_jifen_commodity_detail;
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    @Override
    protected void initTitleBar() {
        // The base title bar setup runs first; the title and back action set here are applied
        // after it.
        super.initTitleBar();
        titlebar.setTilte("商品详情");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_exchange)
    public void onClick(View v) {
        // A null bundle is passed, so the exchange screen gets no extras about which good was
        // chosen.
        startActivity(JifenExchangeAty.class, null);
    }
}
