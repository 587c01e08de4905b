/*
 * Shows a paged, pull-to-refresh list of the user's orders and turns taps on each row into
 * cancelling, paying for, confirming receipt of, or viewing an order. onCreateView builds
 * everything once, then asks MineOrderPresenterImpl for page 1. The presenter answers through the
 * MineOrderView callbacks, which fill the shared tlist that the adapter displays. Pull-down resets
 * page to 1 and replaces the list, while pull-up raises page and appends to it. Cancel and
 * confirm-receipt attach this fragment to the presenter just before each request, and cancel and
 * pay keep the clicked view and row in fields so the later callback or payment result can act on
 * them.
 */
package com.calvidor.calvidor.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.calvidor.calvidor.ui.PayAty;
import com.calvidor.calvidor.ui.adapter.OrderAllAdapter;
import com.calvidor.calvidor.view.CancelOrderView;
import com.calvidor.calvidor.view.ConfirrmReciveView;
import com.calvidor.calvidor.view.MineOrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFgt extends BaseFragment implements OrderAllAdapter.OrderAllClickListener,MineOrderView,
        CancelOrderView,ConfirrmReciveView, PullToRefreshBase.OnRefreshListener2<ListView>{
    private View rootView;
    private PullToRefreshListView listView;
    private OrderAllAdapter adapter;
    private MultipleStatusView multipleStatusView;
    private boolean isPrepared;
    private boolean isLoad = false;
    private MineOrderPresenter presenter;
    private CustomProgressSmall customProgressSmall;
    private View v;
    private int position;
    private OrderInfo.ListBean order;
    private List<OrderInfo.ListBean> tlist;
    private int page = 1;
    private LinearLayout lyEmpty;
    private OrderInfo orderInfo;
    private int mPosition;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so the views, presenter, list and first request are set up only once
        // per fragment instance, and later calls return the same view.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fgt_order_all,null);
            initView();
            initEvent();
            requestData();
        }
        return rootView;
    }

    protected void initView() {
        // One progress dialog serves both cancel and confirm-receipt; each Loading callback sets
        // its own message before showing it, and backing out only dismisses the dialog.
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在取消中...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        tlist = new ArrayList<>();
        // The presenter gets this fragment as its list view here; the cancel and confirm views are
        // attached later, on each click.
        presenter = new MineOrderPresenterImpl(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        lyEmpty = (LinearLayout) rootView.findViewById(R.id.ly_empty);
        multipleStatusView = (MultipleStatusView) rootView.findViewById( R.id.multiplestatusview);
        adapter = new OrderAllAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // The list shows lyEmpty in place of its rows whenever the adapter has none.
        listView.setEmptyView(lyEmpty);
        adapter.setOrderAllClickListener(this);

    }

    @Override
    protected void requestData() {
        getOrderLoading();
        adapter.setOrderAllClickListener(this);
        // The token is read from shared preferences on every request; the three fixed arguments
        // are the same in every call in this fragment, and only the page string changes, for
        // example "1" on the first load.
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","-1",page+"");

    }

    public void initEvent() {
        // Retry re-requests the current page value, so if page 3 fails after a pull-up, the retry
        // asks for page 3 again rather than page 1.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","-1",page+"");
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void OrderAllOnClick(View v, int position,String title) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_state:
                if (title.contains("取消")) {
                    this.v = v;
                    this.position = position;
                    cancelOrder(position);
                } else if (title.contains("付款")) {
                    this.v = v;
                    this.position = position;
                    // The order id and total price go to the payment screen as strings built by
                    // concatenation.
                    bundle.putString("orderId", tlist.get(position).getOrder().getOrderId()+"");
                    bundle.putString("price", tlist.get(position).getOrder().getAllPrice()+"");
                    // Request code 1 is what onActivityResult checks before it relabels the view
                    // stored in this.v.
                    startActivityForResult(PayAty.class, bundle,1);
                }else if (title.contains("收货")){
                    ((MineOrderPresenterImpl) presenter).setConfirrmReciveView(this);
                    // This path stores neither the view nor the order, so on success only a toast
                    // appears and the row stays in the list.
                    presenter.confirmRecive(SharedUtil.getString(getActivity(), "Token"), "" + tlist.get(position).getOrder().getOrderId());
                }
                break;
            // Both the grid area and the single-item area of a row open the detail screen with
            // that order's id.
            case R.id.ly_grid:
                bundle.putString("orderId", "" + tlist.get(position).getOrder().getOrderId());
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.ly_one:
                Log.i("tag","" + tlist.get(position).getOrder().getOrderId() + "orderId");
                bundle.putString("orderId", "" + tlist.get(position).getOrder().getOrderId());
                startActivity(OrderDetailAty.class, bundle);
                break;
            // Takes exactly the same path as tv_state, so either button can carry any of the three
            // actions.
            case R.id.tv_cancel:
                 if (title.contains("取消")) {
                    this.position = position;
                    this.v = v;
                     cancelOrder(position);
                } else if (title.contains("付款")) {
                     this.v = v;
                     this.position = position;
                     bundle.putString("orderId", tlist.get(position).getOrder().getOrderId()+"");
                     bundle.putString("price", tlist.get(position).getOrder().getAllPrice()+"");
                     startActivityForResult(PayAty.class, bundle,1);
                 }else if (title.contains("收货")){
                     ((MineOrderPresenterImpl) presenter).setConfirrmReciveView(this);
                     presenter.confirmRecive(SharedUtil.getString(getActivity(), "Token"), "" + tlist.get(position).getOrder().getOrderId());
                 }
                break;
        }
    }

    /**
     * Attaches this fragment as the cancel view before the request; the callbacks then use the
     * order saved here.
     */
    private void cancelOrder(int position) {
        // The row object is captured before the request, because the callback gets no arguments
        // and must know which order to remove.
        order = tlist.get(position);
        ((MineOrderPresenterImpl) presenter).setCancelOrderView(this);
        Log.i("tag","" + tlist.get(position).getOrder().getOrderId() + "orderId");
        presenter.cancelOrder(SharedUtil.getString(getActivity(), "Token"),"" + tlist.get(position).getOrder().getOrderId());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1 is the payment screen; mark the clicked button as paid
        if(requestCode == 1){
            if (resultCode == Activity.RESULT_OK){
                ((TextView)v).setText("已付款");
                ((TextView)v).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel));
            }
        }
    }

    @Override
    public void getOrderListSuccess(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        isLoad = true;
        List<OrderInfo.ListBean> list = orderInfo.getList();
        // Page 1 replaces the list, and any later page appends to it: 10 rows from page 1 followed
        // by 10 from page 2 leaves 20 rows.
        if(page == 1){
            tlist.clear();
            tlist.addAll(list);
        }else{
            tlist.addAll(list);
        }
        // The adapter is handed the same tlist instance each time, so removals made elsewhere show
        // after the next setOrderInfo call.
        adapter.setOrderInfo(tlist);
        multipleStatusView.showContent();
        // Ends the pull indicator for both pulls and the initial load.
        listView.onRefreshComplete();
    }

    @Override
    public void getOrderListFail() {
        // The error view replaces the content, and its retry button is wired in initEvent.
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    @Override
    public void getOrderLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void cancelOrderSucccess() {
        customProgressSmall.dismiss();
        // Removes the order saved at click time; after a refresh that lands between the click and
        // this callback, that order is no longer in the list and nothing is removed.
        tlist.remove(order);
        adapter.setOrderInfo(tlist);
        ToastUtil.showShort(getActivity(),"取消订单成功");
    }

    @Override
    public void cancelOrderLoading() {
        customProgressSmall.setMessage("正在取消中...");
        customProgressSmall.show();
    }

    @Override
    public void cancelOrderFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(),"取消订单失败");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes getOrderListSuccess clear tlist instead of appending to it.
        page = 1;
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","-1",page+"");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before the request, so the response is appended as the next page.
        page++;
        presenter.getOrderList(SharedUtil.getString(getActivity(),"Token"),"0","-1","-1",page+"");
    }

    @Override
    public void ConfirmReciveSuccess() {
        ToastUtil.showShort(getActivity(), "确认收货成功");
        customProgressSmall.dismiss();
    }

    @Override
    public void ConfirmReciveLoading() {
        // The message is reset because the shared dialog was created with the cancelling text.
        customProgressSmall.setMessage("正在加载中...");
        customProgressSmall.show();
    }

    @Override
    public void ConfirmReciveFail() {
        // On failure the order stays in the list unchanged.
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(), "确认收货失败");
    }
}
