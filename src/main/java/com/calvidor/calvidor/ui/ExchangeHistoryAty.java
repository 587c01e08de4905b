/*
 * Shows the user's exchange history. When the view is set up, it gives a pull-to-refresh list its
 * adapter and immediately asks GetIntegralOrderPresenterImpl for integral orders, using the stored
 * "Token" and a 0 argument. Only the success callback changes the screen, by handing the order
 * data to the adapter; the loading and failure callbacks leave it unchanged.
 */
package com.calvidor.calvidor.ui;

import android.view.View;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IntegralOrderInfo;
import com.calvidor.calvidor.presenter.impl.GetIntegralOrderPresenterImpl;
import com.calvidor.calvidor.ui.adapter.ExchangeAdapter;
import com.calvidor.calvidor.view.GetIntegralOrderView;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ExchangeHistoryAty extends BaseActivity implements GetIntegralOrderView {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.listview)
    private PullToRefreshListView listView;
    private ExchangeAdapter adapter;



    @Override
    protected int getContentView() {
        return R.layout.aty_exchange;
    }

    @Override
    protected void initView() {
        initTitleBar();
        adapter = new ExchangeAdapter(this);
        listView.setAdapter(adapter);
        // The request is sent once per view setup and the presenter is not kept; no refresh
        // listener is attached, so nothing requests the data again later.
        new GetIntegralOrderPresenterImpl(this).getIntegralOrderInfo(SharedUtil.getString(this, "Token"), 0);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("兑换记录");
        // The title bar background is set to white here.
        titlebar.setBackgroundColor(getResources().getColor(R.color.white));
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View title) {
                finish();
            }
        });
    }

    @Override
    public void getIntegralOrderSuccess(IntegralOrderInfo integralOrderInfo) {
        // Replaces the adapter contents with the data list of the returned order info.
        adapter.updateList(integralOrderInfo.getData());
    }

    @Override
    public void getIntegralOrderLoading() {
    }

    @Override
    public void getFail() {
    }
}
