package com.calvidor.calvidor.ui;

import android.view.View;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.adapter.ExchangeAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ExchangeHistoryAty extends BaseActivity{

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.listview)
    private PullToRefreshListView listView;



    @Override
    protected int getContentView() {
        return R.layout.aty_exchange;
    }

    @Override
    protected void initView() {
        initTitleBar();
        ExchangeAdapter adapter = new ExchangeAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("兑换记录");
        titlebar.setBackgroundColor(getResources().getColor(R.color.white));
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View title) {
                finish();
            }
        });
    }


}
