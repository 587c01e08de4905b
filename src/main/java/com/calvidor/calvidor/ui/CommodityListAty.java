/*
 * Lists the products of one category with sort tabs, a filter popup and paging. onCreate reads the
 * category and filter condition from the Intent, wires the item, refresh and retry listeners,
 * shows a loading state and requests page one. Every request goes through requestData, which sends
 * the current categoryId, sort, conditionId and page fields. Tabs, pull gestures and the filter
 * callback therefore change those fields first and then call it. getCommodityListSuccess replaces
 * the list on page 1 and appends to it on later pages, and tapping an item opens
 * CommodityDetailAty for that product.
 */
package com.calvidor.calvidor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommodityInfo;
import com.calvidor.calvidor.presenter.CommodityPresenter;
import com.calvidor.calvidor.presenter.impl.CommodityPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommodityDataAdapter;
import com.calvidor.calvidor.ui.customview.FilterPopuwindow;
import com.calvidor.calvidor.view.CommodityView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:商品列表页面
 */
public class CommodityListAty extends BaseActivity implements CommodityView, PullToRefreshBase.OnRefreshListener2<ListView>, FilterPopuwindow.FilterListener {

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    @ViewInject(R.id.tv_total)
    private TextView tvTotal;
    @ViewInject(R.id.tv_sales)
    private TextView tvSales;
    @ViewInject(R.id.ly_price)
    private LinearLayout lyPrice;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_filter)
    private TextView tvFilter;
    @ViewInject(R.id.content_view)
    private PullToRefreshListView listView;
    /**
     * Backing list shared with the adapter; it is cleared on page 1 and appended to on later
     * pages.
     */
    private List<CommodityInfo.DataBean> list;
    private CommodityDataAdapter adapter;

    private CustomProgressSmall customProgressSmall;
    @ViewInject(R.id.view)
    private View view;
    private CommodityPresenter presenter;
    private FilterPopuwindow popuwindow;
    @ViewInject(R.id.ly_empty)
    private LinearLayout lyEmpty;
    private Drawable drawableUpDown, drawableDown, drawableUp; //价格图标：上下，下，上

    /**
     * isUp and isDown give the direction the next price tap will pick; initView starts with isUp
     * true, so the first tap sorts ascending.
     */
    private boolean isUp;
    private boolean isDown;
    /**
     * Remember which tab is active, so tapping the active total or sales tab again sends no new
     * request.
     */
    private boolean isTvTotalSelected = true;
    private boolean isTvSalesSelected = false;
    private boolean isTvPriceSelected = false;
    private boolean isSelected = false;

    /**
     * 页数
     */
    private int page = 1;
    /**
     * 分类id
     */
    private int categoryId;
    /**
     * 0：综合，1：销量，2：价格升序，4：降序
     */
    private int sort = 0;

    /**
     * 默认为0，多个以-连接
     */
    private String conditionId = "0";
    /**
     * Unused by the code shown.
     */
    private boolean isEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // dealIntent runs first because it sets categoryId and conditionId and builds the filter
        // popup that later handlers use.
        dealIntent();
        initEvent();
        // Nothing has loaded yet, so isFirst is still true and this shows the full-page loading
        // state rather than the dialog.
        getCommodityListLoading();
        requestData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter popup registered itself with the bus when made; it is let go with this screen.
        EventBus.getDefault().unregister(popuwindow);
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_commodity_list;
    }

    @Override
    protected void initView() {
        initTitleBar();
        initDrable();
        // Primes the price toggle so the first price tap picks ascending order (sort 2).
        isUp = true;
        tvTotal.setSelected(true);
        list = new ArrayList<>();
        adapter = new CommodityDataAdapter(this, list);
        listView.setAdapter(adapter);
        // With no rows the list shows lyEmpty in place of the list.
        listView.setEmptyView(lyEmpty);


        customProgressSmall = CustomProgressSmall.initDialog(this, "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

    }

    public void dealIntent() {
        Bundle bundle = getIntent().getExtras();
        // A missing "id" extra reads as 0; a missing "conditionId" gives "0", the no-filter value.
        categoryId = bundle.getInt("id");
        conditionId = bundle.getInt("conditionId", 0) + "";
        Log.i("tag", bundle.getInt("conditionId", 0) + "---------conditionId-------");
        popuwindow = new FilterPopuwindow(this, categoryId);
    }

    /**
     * True until the first successful load; getCommodityListLoading uses it to choose between the
     * full-page loader and the small dialog.
     */
    private boolean isFirst = true;

    private void initEvent() {

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommodityListAty.this, CommodityDetailAty.class);
                // The code treats position as one past the list index, so the row at position 1
                // opens list item 0.
                intent.putExtra("pid", list.get(position - 1).getPID() + "");
                // The area id is stored as a long and sent as its decimal string, which the detail
                // screen places in its page address.
                intent.putExtra("areaId", SharedUtil.getLong(CommodityListAty.this, "AreaId") + "");
                startActivity(intent);
            }
        });
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button on the error view repeats the current request with the same
                // sort, filter and page.
                getCommodityListLoading();
                requestData();
            }
        });
    }

    public void requestData() {
        // A new presenter is made on every call. Its results come back through
        // getCommodityListLoading, getCommodityListSuccess and getCommodityListFail.
        presenter = new CommodityPresenterImpl(this);
        presenter.getCommodityList(SharedUtil.getString(this, "Token"), "" + categoryId , "" + sort, "" + SharedUtil.getLong(this, "SellerId"), conditionId, "" + page);
    }


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("商品列表");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        CommodityListAty.this.finish();
                        break;
                    case R.id.iv_right:
                        // The right icon only shows a toast here.
                        ToastUtil.showShort(CommodityListAty.this, "点击了搜索");
                        break;
                }
            }
        });
    }

    public void init() {

    }

    private void initDrable() {
        drawableUpDown = getResources().getDrawable(R.mipmap.price_down_up);
        drawableUpDown.setBounds(0, 0, drawableUpDown.getMinimumWidth(), drawableUpDown.getMinimumHeight());

        drawableDown = getResources().getDrawable(R.mipmap.price_down);
        drawableUp = getResources().getDrawable(R.mipmap.price_up);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.tv_total, R.id.tv_sales, R.id.ly_price, R.id.tv_filter})
    public void onClick(View view) {

        // Every tap first resets all four labels to their default text.
        tvTotal.setText("综合");
        tvPrice.setText("价格");
        tvSales.setText("销量");
        tvFilter.setText("筛选");


        switch (view.getId()) {
            // Tapping total or sales also puts back the neutral up-down price icon. Each of them
            // sends a request only when it is not already active, and it resets page to 1.
            case R.id.tv_total:
                tvPrice.setCompoundDrawables(null, null, drawableUpDown, null);
                if (!isTvTotalSelected) {
                    tvTotal.setTextColor(getResources().getColor(R.color.app_red));
                    tvPrice.setTextColor(getResources().getColor(R.color.black1));
                    tvSales.setTextColor(getResources().getColor(R.color.black1));
                    tvFilter.setTextColor(getResources().getColor(R.color.black1));
                    isTvTotalSelected = true;
                    isTvSalesSelected = false;
                    isTvPriceSelected = false;
                    sort = 0;
                    page = 1;
                    getCommodityListLoading();
                    requestData();
                }
                break;
            case R.id.tv_sales:
                {tvPrice.setCompoundDrawables(null, null, drawableUpDown, null);} //其他先还原

                if (!isTvSalesSelected) {
                    tvTotal.setTextColor(getResources().getColor(R.color.black1));
                    tvPrice.setTextColor(getResources().getColor(R.color.black1));
                    tvSales.setTextColor(getResources().getColor(R.color.app_red));
                    tvFilter.setTextColor(getResources().getColor(R.color.black1));
                    isTvSalesSelected = true;
                    isTvTotalSelected = false;
                    isTvPriceSelected = false;
                    sort = 1;
                    page = 1;
                    getCommodityListLoading();
                    requestData();
                }
                break;

            // The price tab always sends a request, and each tap switches direction: sort 2, then
            // 4, then 2 again.
            case R.id.ly_price:
                tvTotal.setTextColor(getResources().getColor(R.color.black1));
                tvPrice.setTextColor(getResources().getColor(R.color.app_red));
                tvSales.setTextColor(getResources().getColor(R.color.black1));
                tvFilter.setTextColor(getResources().getColor(R.color.black1));
                isTvPriceSelected = true;
                isSelected = true;
                // isSelected is always true at this point, so the direction comes from isUp and
                // isDown alone.
                if (isSelected && isUp) {
                    tvPrice.setCompoundDrawables(null, null, drawableUp, null);
                    isDown = true;
                    isUp = false;
                    sort = 2;
                } else if (isSelected && isDown) {
                    tvPrice.setCompoundDrawables(null, null, drawableDown, null);
                    isUp = true;
                    isDown = false;
                    sort = 4;
                }
                page = 1;
                getCommodityListLoading();
                requestData();
                // The price tab clears the other tab flags after the request, so a later tap on
                // total or sales requests again.
                isTvTotalSelected = false;
                isTvSalesSelected = false;
                break;
            case R.id.tv_filter:


                // The filter tab only opens the popup; no request is sent until the popup reports
                // back through getFilterInfo.
                lyPrice.setSelected(false);
                tvTotal.setSelected(false);
                tvSales.setSelected(false);
                tvFilter.setSelected(true);

                tvTotal.setTextColor(getResources().getColor(R.color.black1));
                tvPrice.setTextColor(getResources().getColor(R.color.black1));
                tvSales.setTextColor(getResources().getColor(R.color.black1));
                tvFilter.setTextColor(getResources().getColor(R.color.app_red));
                isTvSalesSelected = false;
                isTvTotalSelected = false;
                isTvPriceSelected = false;
                // The listener is attached on each open, so this screen receives getFilterInfo.
                popuwindow.setListener(this);
                popuwindow.showAsDropDown(this.view);
                break;
        }
    }


    @Override
    public void getCommodityListSuccess(CommodityInfo commodityInfo) {
        // After the first success, later loads show the dialog and no longer the full-page loader.
        isFirst = false;
        customProgressSmall.dismiss();

        // Page 1 replaces the contents; higher pages append. A response with null data still
        // refreshes the view and stops the pull animation, adding nothing.
        if (page == 1) {
            list.clear();
        }
        if (commodityInfo.getData() != null) {
            list.addAll(commodityInfo.getData());
        }

        adapter.updateData(list);
        multipleStatusView.showContent();
        listView.onRefreshComplete();


    }

    @Override
    public void getCommodityListFail() {
        // Failure shows the error view, whose retry listener repeats the request. The pull
        // animation is not stopped here.
        multipleStatusView.showError();
        customProgressSmall.dismiss();

    }

    @Override
    public void getCommodityListLoading() {
        if (!(isFirst)){
            customProgressSmall.show();
        }else {
            multipleStatusView.showLoading();
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads from page 1, which clears the list on success.
        page = 1;
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for the next page; e.g. after page 2, page becomes 3 and its items are
        // appended.
        page++;
        requestData();
    }

    @Override
    public void getFilterInfo(int[] ids) {
        // An empty array changes nothing and sends no request.
        if (ids.length != 0) {
            // Joins the ids with "-": {3, 7, 9} becomes "3-7-9", and {5} becomes "5".
            conditionId = "";
            for (int i = 0; i < ids.length; i++) {
                if (i < ids.length - 1) {
                    conditionId = conditionId + ids[i] + "-";
                } else if (i == ids.length - 1) {
                    conditionId = conditionId + ids[i];
                }
                conditionId = conditionId.trim();
            }
            Log.i("tag",conditionId+"-------conditionId---2----");
            // A new filter always restarts from page 1 with the current sort kept.
            page = 1;
            getCommodityListLoading();
            requestData();
        }

    }
}
