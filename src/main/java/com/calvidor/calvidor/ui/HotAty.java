/*
 * Lists the seller's hot goods a page at a time, using pull-down to reload from the first page and
 * pull-up to fetch the next. The presenter reports back through the HotView callbacks, which merge
 * each page into one list shared with the adapter and switch the status view. Tapping a row opens
 * the goods detail with its product id and the saved area id.
 */
package com.calvidor.calvidor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommodityInfo;
import com.calvidor.calvidor.entity.HotInfo;
import com.calvidor.calvidor.presenter.HotPresenter;
import com.calvidor.calvidor.presenter.impl.HotPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommodityDataAdapter;
import com.calvidor.calvidor.view.HotView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销: the seller's hot goods by sales, a page at a time; a row opens the goods detail.
 */
public class HotAty extends BaseActivity implements HotView, PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;

    /**
     * Holds every page loaded so far; the adapter is built on this same list.
     */
    private final List<CommodityInfo.DataBean> list = new ArrayList<>();
    private CommodityDataAdapter adapter;
    private HotPresenter presenter;
    /**
     * Page numbers start at 1, which also marks a full reload in getHotSuccess.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before requestData uses it.
        presenter = new HotPresenterImpl(this);
        requestData();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_hot;
    }

    @Override
    protected void initView() {
        titlebar.setTilte("热销商品");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        adapter = new CommodityDataAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotAty.this, CommodityDetailAty.class);
                // The click position runs one ahead of the list index, so position 1 opens the
                // first item.
                intent.putExtra("pid", list.get(position - 1).getPID() + "");
                intent.putExtra("areaId", SharedUtil.getLong(HotAty.this, "AreaId") + "");
                startActivity(intent);
            }
        });
    }

    private void requestData() {
        // Token and SellerId come from shared preferences, and the page number is sent as text.
        presenter.getHotList(SharedUtil.getString(this, "Token"), "" + SharedUtil.getLong(this, "SellerId"), "" + page);
    }

    @Override
    public void getHotSuccess(HotInfo hotInfo) {
        // Page 1 replaces the rows; any later page is appended after them.
        if (page == 1) {
            list.clear();
        }
        // A null response or missing array adds nothing, but the content view is still shown.
        if (hotInfo != null && hotInfo.getData() != null) {
            list.addAll(hotInfo.getData());
        }
        adapter.updateData(list);
        multipleStatusView.showContent();
        listView.onRefreshComplete();
    }

    @Override
    public void getHotFail() {
        multipleStatusView.showError();
        // Ends the pull animation so the list can be pulled again.
        listView.onRefreshComplete();
    }

    @Override
    public void getHotLoading() {
        // The loading view appears only when no rows exist, so a refresh keeps the loaded rows
        // visible.
        if (list.isEmpty()) {
            multipleStatusView.showLoading();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the success callback clear the list before adding.
        page = 1;
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request, so the reply is appended as a later page.
        page++;
        requestData();
    }
}
