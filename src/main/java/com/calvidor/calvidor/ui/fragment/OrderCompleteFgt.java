/*
 * Shows a paged, pull-to-refresh list of orders fetched with a fixed "4" as the first filter
 * argument, where a tap on a row opens that order's detail screen. onCreateView builds the view,
 * presenter and adapter once and asks for page 1. The presenter's MineOrderView callbacks then
 * replace or extend tlist depending on page, and the adapter shows it. Pull-down goes back to page
 * 1, pull-up fetches the next page, and retry from the error view asks for the current page again.
 */
package com.calvidor.calvidor.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshBase;
import com.cc.lenovo.mylibray.refreshlayout.PullToRefreshListView;
import com.cc.lenovo.mylibray.ui.BaseFragment;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.presenter.MineOrderPresenter;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.ui.OrderDetailAty;
import com.calvidor.calvidor.ui.adapter.OrderAllAdapter;
import com.calvidor.calvidor.view.MineOrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderCompleteFgt extends BaseFragment implements OrderAllAdapter.OrderAllClickListener,MineOrderView,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private View rootView;
    private PullToRefreshListView listView;
    private OrderAllAdapter adapter;
    private MultipleStatusView multipleStatusView;
    private boolean isPrepared;
    private boolean isLoad = false;
    private MineOrderPresenter presenter;
    private CustomProgressSmall customProgressSmall;
    private int page = 1;
    private List<OrderInfo.ListBean> tlist;
    private LinearLayout lyEmpty;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so setup and the first request happen once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fgt_order_all, null);
            initView();
            initEvent();
            requestData();
        }
        return rootView;
    }

    protected void initView() {
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在取消中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        tlist = new ArrayList<>();
        // Only the list callbacks are implemented here; no cancel or confirm view is ever attached
        // to this presenter.
        presenter = new MineOrderPresenterImpl(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        lyEmpty = (LinearLayout) rootView.findViewById(R.id.ly_empty);
        multipleStatusView = (MultipleStatusView) rootView.findViewById( R.id.multiplestatusview);
        adapter = new OrderAllAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(lyEmpty);
        listView.setOnRefreshListener(this);
        adapter.setOrderAllClickListener(this);

    }

    @Override
    protected void requestData() {
        getOrderLoading();
        // Every request in this fragment sends the same "4", "-1", "-1" arguments, so retry and
        // both refresh directions keep the same filter and vary only the page.
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"4","-1","-1",page+"");

    }

    public void initEvent() {
        // Retry uses the current page, so a failed pull-up retries that same page.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"4","-1","-1",page+"");
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void getOrderListSuccess(OrderInfo orderInfo) {
        isLoad = true;
        List<OrderInfo.ListBean> list = orderInfo.getList();
        // Page 1 replaces the rows, and later pages are appended after the existing ones.
        if(page == 1){
            tlist.clear();
            tlist.addAll(list);
        }else{
            tlist.addAll(list);
        }
        adapter.setOrderInfo(tlist);
        multipleStatusView.showContent();
        // Ends the pull indicator whichever way the load was started.
        listView.onRefreshComplete();
    }

    @Override
    public void getOrderListFail() {
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    @Override
    public void getOrderLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void OrderAllOnClick(View v, int position, String title) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_state:
                break;
            case R.id.ly_one:
                bundle.putString("orderId", "" + tlist.get(position).getOrder().getOrderId());
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.ly_grid:
                bundle.putString("orderId", "" + tlist.get(position).getOrder().getOrderId());
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.tv_cancel:
                break;
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Setting page to 1 makes the next success clear tlist before adding rows.
        page = 1;
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"4","-1","-1",page+"");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request so that its rows are appended.
        page++;
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"4","-1","-1",page+"");
    }
}
