/*
 * Shows a paged, pull-to-refresh list of orders fetched with "0", "-1", "1" as filter arguments,
 * and lets the user confirm receipt of an order from its row. onCreateView sets things up once and
 * detaches the cached view from any old parent before returning it. List results arrive through
 * the MineOrderView callbacks and replace or extend tlist by page. A confirm-receipt tap saves the
 * row's order and attaches this fragment to the presenter as the confirm view.
 * ConfirmReciveSuccess then drops that order from tlist and refreshes the adapter.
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
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.presenter.MineOrderPresenter;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.ui.OrderDetailAty;
import com.calvidor.calvidor.ui.adapter.OrderAllAdapter;
import com.calvidor.calvidor.view.ConfirrmReciveView;
import com.calvidor.calvidor.view.MineOrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderHaveSendFgt extends BaseFragment implements OrderAllAdapter.OrderAllClickListener,MineOrderView,
        ConfirrmReciveView, PullToRefreshBase.OnRefreshListener2<ListView>{
    private View rootView;
    private PullToRefreshListView listView;
    private OrderAllAdapter adapter;
    private MultipleStatusView multipleStatusView;
    private boolean isPrepared;
    private boolean isLoad = false;
    private MineOrderPresenter presenter;
    private CustomProgressSmall customProgressSmall;
    private View v;
    private int page = 1;
    private List<OrderInfo.ListBean> tlist;
    private LinearLayout lyEmpty;
    private OrderInfo.ListBean order;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so setup and the first request run only once per fragment instance.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fgt_order_all,null);
            initView();
            initEvent();
            requestData();
        }
        // A cached view may still be attached to the container from an earlier onCreateView; a
        // view can have only one parent, so it is detached before the framework adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void initView() {
        // The dialog is shown only by ConfirmReciveLoading, which also sets its message.
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在加载中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        tlist = new ArrayList<>();
        presenter = new MineOrderPresenterImpl(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        multipleStatusView = (MultipleStatusView) rootView.findViewById( R.id.multiplestatusview);
        lyEmpty = (LinearLayout) rootView.findViewById(R.id.ly_empty);
        adapter = new OrderAllAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(lyEmpty);
        listView.setOnRefreshListener(this);
        adapter.setOrderAllClickListener(this);
    }

    @Override
    protected void requestData() {
        getOrderLoading();
        // Retry and both refresh directions send these same three filter arguments, so only the
        // page changes between requests.
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","1",page+"");

    }

    public void initEvent() {
        // Retry asks for the current page, so a failed pull-up retries that page rather than
        // starting over.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","1",page+"");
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
        // Page 1 replaces the rows, and later pages are appended.
        if(page == 1){
            tlist.clear();
            tlist.addAll(list);
        }else{
            tlist.addAll(list);
        }
        adapter.setOrderInfo(tlist);
        multipleStatusView.showContent();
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
        Bundle bundle= new Bundle();
        switch (v.getId()){
            case R.id.tv_state:
                // Only a label containing "收货" starts a request, and both buttons share the same
                // path so the saved order is set either way.
                if (title.contains("收货")) {
                    this.v = v;
                    // The order object is stored rather than the index, and
                    // ArrayList.remove(Object) later removes the first element equal to it.
                    this.order = tlist.get(position);
                    ((MineOrderPresenterImpl) presenter).setConfirrmReciveView(this);
                    presenter.confirmRecive(SharedUtil.getString(getActivity(), "Token"), "" + tlist.get(position).getOrder().getOrderId());
                }
                break;
            // Either area of a row opens the detail screen with that order's id.
            case R.id.ly_one:
                bundle.putString("orderId","" + tlist.get(position).getOrder().getOrderId());
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.ly_grid:
                bundle.putString("orderId","" + tlist.get(position).getOrder().getOrderId());
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.tv_cancel:
                if (title.contains("收货")) {
                    this.v = v;
                    this.order = tlist.get(position);
                    ((MineOrderPresenterImpl) presenter).setConfirrmReciveView(this);
                    presenter.confirmRecive(SharedUtil.getString(getActivity(), "Token"), "" + tlist.get(position).getOrder().getOrderId());
                }
                break;



        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page makes the next success clear tlist rather than append to it.
        page = 1;
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","1",page+"");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request, so its rows are appended after the current ones.
        page++;
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","1",page+"");
    }
    @Override
    public void ConfirmReciveSuccess() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(), "确认收货成功");
        // Removes the order saved when the button was clicked; if the list was refreshed before
        // this callback, that order is no longer in it and nothing is removed.
        tlist.remove(order);
        // The adapter is given the same tlist instance, now one row shorter when the order was
        // found.
        adapter.setOrderInfo(tlist);
    }

    @Override
    public void ConfirmReciveLoading() {
        // The message is set each time because the same dialog instance is reused for every
        // confirmation.
        customProgressSmall.setMessage("正在加载中...");
        customProgressSmall.show();
    }

    @Override
    public void ConfirmReciveFail() {
        // On failure the saved order stays in the list.
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(), "确认收货失败");
    }
}
