/*
 * Shows a paged, pull-to-refresh order list fetched with the filter arguments "0", "-1", "0". Row
 * clicks open order details, and rows whose action label contains "取消" can be cancelled. The
 * fragment is both the list view and the cancel view of a MineOrderPresenterImpl, and its
 * callbacks update tlist and pass it to OrderAllAdapter. The page counter drives paging: page 1
 * replaces the list and higher pages append. A cancel keeps the clicked view and row in v and
 * order, and a successful result relabels them in place.
 */
package com.calvidor.calvidor.ui.fragment;

import android.os.Bundle;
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
import com.calvidor.calvidor.ui.adapter.OrderAllAdapter;
import com.calvidor.calvidor.view.CancelOrderView;
import com.calvidor.calvidor.view.MineOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发货
 */
public class OrderNoSend extends BaseFragment implements OrderAllAdapter.OrderAllClickListener,MineOrderView,CancelOrderView , PullToRefreshBase.OnRefreshListener2<ListView> {
    private boolean isPrepared;

    private boolean isLoad = false;
    /**
     * Backing list for the adapter; click positions index into it.
     */
    private List<OrderInfo.ListBean> tlist;
    private OrderAllAdapter adapter;
    private MineOrderPresenter presenter;
    /**
     * Page number sent as text with each list request; 1 means replace, higher means append.
     */
    private int page = 1;
    private PullToRefreshListView listView;

    private MultipleStatusView multipleStatusView;
    private LinearLayout lyEmpty;
    /**
     * Inflated once; later onCreateView calls return it as is, without detaching it from an
     * earlier parent.
     */
    private View rootView;
    private CustomProgressSmall customProgressSmall;
    private View v;
    /**
     * Same object as the clicked entry in tlist, so changing it changes the shown row.
     */
    private OrderInfo.ListBean order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fgt_order_all, null);
            initView();
            initEvent();
            requestData();
        }
        return rootView;
    }

    /**
     * Creates the presenter and status view that initEvent and requestData use, so it must run
     * first.
     */
    protected void initView() {
        //初始化取消进度遮罩
        customProgressSmall = CustomProgressSmall.initDialog(getActivity(), "正在取消中...", true,
                dialog -> {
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
        // The token comes from shared storage under "Token"; page is 1 on the first load.
        presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","-1", "0",page+"");
    }

    public void initEvent(){
        multipleStatusView.setOnRetryClickListener(view -> {
            multipleStatusView.showLoading();
            // Retries with the current page value, not page 1.
            presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","-1", "0",page+"");
        });
    }

    @Override
    protected void lazyLoad() {
    }
    /**
     * 获取订单列表成功
     */
    @Override
    public void getOrderListSuccess(OrderInfo orderInfo) {
        isLoad = true;
        List<OrderInfo.ListBean> list = orderInfo.getList();
        // Example: 10 rows on page 1, then a pull-up to page 2 with 8 rows gives 18; a pull-down
        // resets to page 1 and replaces them.
        if (page == 1) {
            tlist.clear();
            tlist.addAll(list);
        } else {
            tlist.addAll(list);
        }
        adapter.setOrderInfo(tlist);
        multipleStatusView.showContent();
        listView.onRefreshComplete();
    }

    /**
     * 获取订单列表失败
     */
    @Override
    public void getOrderListFail() {
        multipleStatusView.showError();
        // Ends the pull indicator here too, so a failed refresh does not leave it spinning.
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
    public void OrderAllOnClick(View v, int position, String title) {
        Bundle bundle = new Bundle();
        // Row and grid clicks open OrderDetailAty with the order id; both action views only handle
        // cancel.
        switch (v.getId()) {
            case R.id.ly_one:
                //待发货 订单列表的整体布局
                bundle.putString("orderId", tlist.get(position).getOrder().getOrderId()+"");
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.ly_grid:
                bundle.putString("orderId", tlist.get(position).getOrder().getOrderId()+"");
                startActivity(OrderDetailAty.class, bundle);
                break;
            case R.id.tv_state:
                // A title without "取消" does nothing, since this tab has no payment branch.
                if (title.contains("取消")) {
                    this.v = v;
                    cancelOrder(position);
                }
                break;
            case R.id.tv_cancel:
                //取消订单
                if (title.contains("取消")) {
                    this.v = v;
                    cancelOrder(position);
                }
                break;
        }
    }

    private void cancelOrder(int position){
        order = tlist.get(position);
        ((MineOrderPresenterImpl)presenter).setCancelOrderView(this);
        presenter.cancelOrder(SharedUtil.getString(getActivity(), "Token"), tlist.get(position).getOrder().getOrderId()+"");
    }

    /**
     * 取消订单成功
     */
    @Override
    public void cancelOrderSucccess() {
        // On success the row stays in the list. Its cancel action becomes "已取消", disabled, in the
        // cancelled order's data, and the list is redrawn, unlike the unpaid tab, which removes the
        // row.
        customProgressSmall.dismiss();
        ((TextView) v).setText("已取消");
        ((TextView) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_cancel));
        // Changes the bean inside tlist in place, so passing the same tlist to the adapter shows
        // the new title and flag.
        for (OrderInfo.ListBean.OrderBean.ActionListBean action : order.getOrder().getActionList()) {
            if (action.getTitle().contains("取消")) {
                action.setTitle("已取消");
                action.setFlag(false);
            }
        }
        adapter.setOrderInfo(tlist);
        ToastUtil.showShort(getActivity(),"取消订单成功");
    }

    /**
     * 取消订单正在加载中
     */
    @Override
    public void cancelOrderLoading() {
        // Shown while the cancel request runs; the success and failure callbacks both dismiss it.
        customProgressSmall.show();
    }

    /**
     * 取消订单失败
     */

    @Override
    public void cancelOrderFail() {
        customProgressSmall.dismiss();
        // Only the toast and hiding the progress happen; v and the row keep their labels.
        ToastUtil.showShort(getActivity(),"取消订单失败");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the reply replace tlist.
        page = 1;
        presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","-1", "0",page+"");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request, so the reply is appended as the next page.
        ++page;
        presenter.getOrderList(SharedUtil.getString(getActivity(), "Token"),  "0","-1", "0",page+"");
    }
}
