/*
 * Loads one order by its id and fills the order detail screen once the presenter reports back.
 * initView makes the presenter, hooks the retry button to the same request and sends the first
 * request. The presenter then drives the status view through three callbacks: loading, failure
 * (error page with retry) and success, which fills every field and switches to the content.
 */
package com.calvidor.calvidor.ui;

import android.view.View;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.DateUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.OrderDetailInfo;
import com.calvidor.calvidor.presenter.MineOrderPresenter;
import com.calvidor.calvidor.presenter.impl.MineOrderPresenterImpl;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil;
import com.calvidor.calvidor.ui.customview.MyListView;
import com.calvidor.calvidor.view.OrderDetailView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 订单详情: the order that a my-orders tab hands on as "orderId", from Order/OrderDetail/: its
 * state, consignee, goods and money.
 */
public class OrderDetailAty extends BaseActivity implements OrderDetailView {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    @ViewInject(R.id.tv_order_id)
    private TextView tvOrderId;
    @ViewInject(R.id.tv_consignee)
    private TextView tvConsignee;
    @ViewInject(R.id.tv_address)
    private TextView tvAddress;
    @ViewInject(R.id.lv_goods)
    private MyListView lvGoods;
    @ViewInject(R.id.tv_cheap)
    private TextView tvCheap;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    /**
     * Built in initView before the first request, since requestData calls it with no null check.
     */
    private MineOrderPresenter presenter;

    @Override
    protected int getContentView() {
        return R.layout.aty_order_detail;
    }

    @Override
    protected void initView() {
        initTitleBar();
        presenter = new MineOrderPresenterImpl(this);
        // A tap on the error page's retry sends the same request again, so the view goes back
        // through loading and then success or failure.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        // The token and the order id are read again on every call, so a retry uses whatever is
        // stored at that moment.
        presenter.getOrderDetail(SharedUtil.getString(this, "Token"), getIntent().getStringExtra("orderId"));
    }

    @Override
    protected void initTitleBar() {
        titlebar.setTilte("订单详情");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailInfo info) {
        // The order bean holds the id, dates, consignee and money; the status, payment, logistics
        // and carriage texts come from the outer info.
        OrderDetailInfo.OrderBean order = info.getOrder();
        tvState.setText(info.getOrderStatusHtml() + "  " + info.getPaymentHtml() + "  " + info.getOgisticsStatusHtml());
        tvOrderId.setText("订单号: " + order.getOrderId() + "\n下单时间: " + DateUtil.getYMDHMS(order.getOrderDate()));
        tvConsignee.setText(order.getConsigneeRealName() + "  " + order.getConsigneeTel());
        tvAddress.setText(info.getCarriageHtml() + "  " + order.getConsigneeProvince() + order.getConsigneeCity()
                + order.getConsigneeBorough() + order.getConsigneeAddress());
        lvGoods.setAdapter(new CommonAdapterUtil.CommonAdapter<OrderDetailInfo.ProductBean>(this, info.getProduct(), R.layout.listitem_order_goods) {
            @Override
            public void convert(CommonAdapterUtil.ViewHolder holder, OrderDetailInfo.ProductBean product) {
                holder.setImageURI(OrderDetailAty.this, R.id.iv, product.getImages());
                holder.setText(R.id.tv_name, product.getProName());
                holder.setText(R.id.tv_number, "x" + product.getProNum());
                holder.setText(R.id.tv_price, "¥" + product.getProPrice());
            }
        });
        // Builds the money text line by line, with the totals first and then one line per discount
        // detail. For example, a TotalPrice of 100, CheapFees of 10 and two discount entries give
        // three lines.
        StringBuilder cheap = new StringBuilder("商品金额: ¥" + order.getTotalPrice() + "  优惠: ¥" + order.getCheapFees());
        for (OrderDetailInfo.OrderCheapBean c : info.getOrderCheap()) {
            cheap.append('\n').append(c.getDetail());
        }
        tvCheap.setText(cheap);
        tvPrice.setText("实付: ¥" + order.getAllPrice());
        // The content is shown only after every field is filled, so the screen never shows a
        // half-filled order.
        multipleStatusView.showContent();
    }

    @Override
    public void getOrderDetailLoading() {
        multipleStatusView.showLoading();
    }

    @Override
    public void getOrderDetailFail() {
        multipleStatusView.showError();
    }
}
