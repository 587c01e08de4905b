/*
 * Shows the user's integral balance and a grid of products loaded through a presenter, and routes
 * taps to other screens. initView attaches the grid adapter, then requests data with the token
 * saved under "Token". The presenter answers through the GetQueryProductView callbacks, and the
 * success callback fills both the balance text and the grid.
 */
package com.calvidor.calvidor.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshScrollView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.QueryProductInfo;
import com.calvidor.calvidor.presenter.impl.GetQueryProductPresenterImpl;
import com.calvidor.calvidor.ui.adapter.JifenAdapter;
import com.calvidor.calvidor.ui.customview.MyGridView;
import com.calvidor.calvidor.view.GetQueryProductView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MineJifenAty extends BaseActivity implements AdapterView.OnItemClickListener, GetQueryProductView {
    @ViewInject(R.id.gridView)
    private MyGridView gridView;
    @ViewInject(R.id.scrollView)
    private PullToRefreshScrollView scrollView;
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.tv_jifen)
    private TextView tvJifen;
    private JifenAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.aty_mine_jifen;
    }

    @Override
    protected void initView() {
        initTitleBar();
        // The adapter must be attached before the request below, since the success callback calls
        // adapter.updateList.
        adapter = new JifenAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        scrollView.getRefreshableView().smoothScrollTo(0, 0);
        new GetQueryProductPresenterImpl(this).getQueryProductInfo(SharedUtil.getString(this, "Token"), 0, 0, 1);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("积分商城");
        titlebar.setBackgroundColor(getResources().getColor(R.color.white));
        titlebar.setAction(new Titlebar.Action() {

            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    /**
     * Each of the four ids opens a different activity, passing null as the bundle argument. An
     * unlisted id does nothing.
     */
    @OnClick({R.id.tv_exchange, R.id.tv_sign, R.id.tv_rule, R.id.tv_jifen})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange:
                startActivity(ExchangeHistoryAty.class, null);
                break;
            case R.id.tv_jifen:
                startActivity(JifenDetailAty.class, null);
                break;
            case R.id.tv_sign:
                startActivity(SignInAty.class, null);
                break;
            case R.id.tv_rule:
                startActivity(JifenRuleAty.class, null);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every grid item opens the same detail activity, and neither position nor id is passed
        // on.
        startActivity(JifenCommodityDetailAty.class, null);
    }

    @Override
    public void getQueryProductInfoSuccess(QueryProductInfo queryProductInfo) {
        // Concatenating with "" hands setText a String, because a bare int would be taken as a
        // string resource id. The int cast drops any fractional part of the value.
        tvJifen.setText((int) queryProductInfo.getIntegral().getIntergralValue() + "");
        adapter.updateList(queryProductInfo.getResult());
    }

    @Override
    public void getQueryProductInfoLoading() {
    }

    @Override
    public void getQueryProductFail() {
    }
}
