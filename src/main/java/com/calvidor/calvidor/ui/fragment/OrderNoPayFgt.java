/*
 * Shows a paged, pull-to-refresh order list fetched with the filter arguments "0", "0", "-1", and
 * lets each row open its detail page, start payment or cancel the order. The fragment is both the
 * list view and the cancel view of a MineOrderPresenterImpl: requests go out through the
 * presenter, and the getOrderList and cancelOrder callbacks update tlist and hand it to the
 * adapter. The page counter is shared by the first load, retry, pull down (reset to 1) and pull up
 * (incremented), and the success handler replaces tlist on page 1 and appends otherwise. The
 * clicked action view, row index and row object are kept in v, position and order so the later
 * payment or cancel result can update the right row.
 */
package com.calvidor.calvidor.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
import com.calvidor.calvidor.ui.customview.MyGridView;
import com.calvidor.calvidor.view.CancelOrderView;
import com.calvidor.calvidor.view.MineOrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderNoPayFgt extends BaseFragment implements OrderAllAdapter.OrderAllClickListener, MineOrderView ,CancelOrderView , PullToRefreshBase.OnRefreshListener2<ListView>{
    private boolean isPrepared;
    /**
     * 订单列表是否已加载过
     */
    private boolean isLoad = false;
    private MyGridView myGridView;
    /**
     * Backing list handed to the adapter; positions reported by adapter clicks are resolved
     * against it.
     */
    private List<OrderInfo.ListBean> tlist;
    private  OrderAllAdapter adapter;
    private HorizontalScrollView horizontalScrollView;
    private MineOrderPresenter presenter;
    /**
     * Page number sent as text with every list request; it starts at 1.
     */
    private int page = 1;
    private PullToRefreshListView listView;
    private MultipleStatusView multipleStatusView;
    private LinearLayout lyEmpty;
    private OrderInfo orderInfo;
    private CustomProgressSmall customProgressSmall;
    private int position;
    /**
     * Row captured by cancelOrder so the asynchronous cancel result can remove this same object
     * with List.remove(Object).
     */
    private OrderInfo.ListBean order;
    /**
     * Action TextView from the last pay or cancel click; onActivityResult relabels it after a
     * successful payment.
     */
    private View v;
    /**
     * Inflated once and reused, so setup and the first request run only on the first onCreateView
     * call.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip setup and return the cached view, keeping the loaded list and page.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fgt_order_all, null);
            initView();
            initEvent();
            requestData();
        }
        // 因为共用一个Fragment视图，所以当前这个视图已被加载到Activity中，必须先清除后再加入Activity
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Must run before initEvent and requestData, since both use the presenter and status view
     * created here.
     */
    protected void initView() {
        //初始化取消进度遮罩
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在取消中...", true,
                dialog -> {
                    // The dialog's cancel callback only dismisses it and leaves the cancel request
                    // alone.
                    dialog.dismiss();
                });
        tlist = new ArrayList<>();
        presenter = new MineOrderPresenterImpl(this);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_view);
        multipleStatusView = (MultipleStatusView) rootView.findViewById(R.id.multiplestatusview);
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
        // The token is read from shared storage under the key "Token" on each call; page is 1 on
        // the first load.
        presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","0", "-1",page+"");
    }

    public void initEvent(){
        multipleStatusView.setOnRetryClickListener(view -> {
            multipleStatusView.showLoading();
            // Retries with the current page value, which is not reset to 1 here.
            presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","0", "-1",page+"");
        });
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the payment launch in OrderAllOnClick; on RESULT_OK the saved
        // view reads "已付款" with the shape_cancel background and the row stays in the list. Any
        // other code or result changes nothing.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        ((TextView) v).setText("已付款");
                        ((TextView) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel));
                        break;
                }
                break;
        }
    }

    /**
     * 获取订单列表成功
     */
    @Override
    public void getOrderListSuccess(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        isLoad = true;
        List<OrderInfo.ListBean> list = orderInfo.getList();
        Log.i("tag", list.size()+"----------list---------------");
        // Example: after 10 rows on page 1, a pull-up sets page 2 and 10 more rows make 20; a
        // pull-down resets page to 1 and its reply replaces all 20.
        if (page == 1) {
            tlist.clear();
            tlist.addAll(list);
        } else {
            tlist.addAll(list);
        }
        adapter.setOrderInfo(tlist);
        multipleStatusView.showContent();
        // Ends the pull indicator for both pull directions; the failure path does so too.
        listView.onRefreshComplete();
    }

    /**
     * 获取订单列表失败
     */
    @Override
    public void getOrderListFail() {
        multipleStatusView.showError();
        listView.onRefreshComplete();
    }

    /**
     * 获取订单列表正在加载中
     */
    @Override
    public void getOrderLoading() {
        multipleStatusView.showLoading();
    }


    @Override
    public void OrderAllOnClick(View v, int position, String  title) {
        Bundle bundle = new Bundle();
        // Row and grid clicks both open OrderDetailAty with the row's order id; the two action
        // views are handled alike and choose by their label text.
        switch (v.getId()) {
            case R.id.ly_one:
                //订单列表的整体布局
                Log.i("tag", position+"position");
                Log.i("tag",tlist.get(position).getOrder().getOrderId()+"id");
                bundle.putString("orderId", tlist.get(position).getOrder().getOrderId()+"");
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.ly_grid:
                bundle.putString("orderId", tlist.get(position).getOrder().getOrderId()+"");
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.tv_state:
                // A title containing "取消" cancels, else one containing "付款" opens payment, and any
                // other title does nothing; a title containing both is treated as a cancel.
                if (title.contains("取消")) {
                    this.v = v;
                    this.position =position;
                    cancelOrder(position);
                } else if (title.contains("付款")) {
                    this.v = v;
                    this.position =position;
                    bundle.putString("orderId", tlist.get(position).getOrder().getOrderId() + "");
                    bundle.putString("price", tlist.get(position).getOrder().getAllPrice() + "");
                    // Request code 1 ties this to onActivityResult; the price is passed as the
                    // text of getAllPrice.
                    startActivityForResult(PayAty.class, bundle, 1);
                }

                break;
            case R.id.tv_cancel:
                //取消订单
                if (title.contains("取消")) {
                    this.v = v;
                    this.position =position;
                    cancelOrder(position);
                } else if (title.contains("付款")) {
                    this.v = v;
                    this.position =position;
                    bundle.putString("orderId", tlist.get(position).getOrder().getOrderId() + "");
                    bundle.putString("price", tlist.get(position).getOrder().getAllPrice() + "");
                    startActivityForResult(PayAty.class, bundle, 1);
                }
                break;
        }
    }

    private void cancelOrder(int position) {
        // Saving the object, not just the index, lets the success callback remove it without
        // looking the index up again.
        order = tlist.get(position);
        ((MineOrderPresenterImpl)presenter).setCancelOrderView(this);
        // The cast relies on initView having created a MineOrderPresenterImpl; this fragment is
        // registered as its cancel view right before each cancel request.
        presenter.cancelOrder(SharedUtil.getString(getActivity(), "Token"), tlist.get(position).getOrder().getOrderId()+"");
    }

    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderSucccess() {
        customProgressSmall.dismiss();
        // Removes the order saved at click time; if the list was reloaded in between, that order is
        // no longer in it and nothing is removed.
        tlist.remove(order);
        adapter.setOrderInfo(tlist);
        ToastUtil.showShort(getActivity(),"取消订单成功");
    }

    /**
     * 取消订单正在加载中
     */
    @Override
    public void cancelOrderLoading() {
        customProgressSmall.show();
    }

    /**
     * 取消订单失败
     */

    @Override
    public void cancelOrderFail() {
        // Only hides the progress and notifies; tlist and the saved order are unchanged.
        customProgressSmall.dismiss();
        ToastUtil.showShort(getActivity(),"取消订单失败");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes getOrderListSuccess replace tlist instead of appending.
        page = 1;
        presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","0", "-1",page+"");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request, so getOrderListSuccess appends the reply as the next
        // page.
        ++page;
        presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","0", "-1",page+"");
    }
}
