/*
 * Runs the order screens' requests through one OrderModel: listing, detail, cancel, confirm
 * receipt, the pre-order confirmation and order submission. Each request reports to its own view,
 * and an instance holds only the views it was given. That means one of MineOrderView,
 * OrderDetailView or OrderConfirmView from its constructor, plus CancelOrderView and
 * ConfirrmReciveView through setters. A method may be called only once its view is set, so the
 * setters must run before cancelOrder or confirmRecive. All request methods except getOrderList
 * tell their view they are loading first.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.entity.OrderDetailInfo;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.entity.SubmitOrderInfo;
import com.calvidor.calvidor.model.OrderModel;
import com.calvidor.calvidor.presenter.MineOrderPresenter;
import com.calvidor.calvidor.view.CancelOrderView;
import com.calvidor.calvidor.view.ConfirrmReciveView;
import com.calvidor.calvidor.view.MineOrderView;
import com.calvidor.calvidor.view.OrderConfirmView;
import com.calvidor.calvidor.view.OrderDetailView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class MineOrderPresenterImpl implements MineOrderPresenter {
    private MineOrderView mineOrderView;
    /**
     * One OrderModel is created per presenter and shared by every request method.
     */
    private OrderModel orderModel=new OrderModel();
    private CancelOrderView cancelOrderView;
    private ConfirrmReciveView confirrmReciveView;
    private OrderDetailView orderDetailView;
    private OrderConfirmView orderConfirmView;

    /**
     * Each constructor fills one view field and leaves the others null. For example, a presenter
     * built with OrderDetailView can run getOrderDetail but not getOrderList.
     */
    public MineOrderPresenterImpl(MineOrderView mineOrderView) {
        this.mineOrderView  = mineOrderView;
    }
    public MineOrderPresenterImpl(OrderDetailView orderDetailView) {
        this.orderDetailView=orderDetailView;
    }
    public MineOrderPresenterImpl(OrderConfirmView orderConfirmView) {
        this.orderConfirmView=orderConfirmView;
    }

    /**
     * This must be called before cancelOrder, which calls this view without a check.
     */
    public void setCancelOrderView(CancelOrderView cancelOrderView) {
        this.cancelOrderView = cancelOrderView;
    }

    /**
     * This must be called before confirmRecive, which calls this view without a check.
     */
    public void setConfirrmReciveView(ConfirrmReciveView confirrmReciveView) {
        this.confirrmReciveView = confirrmReciveView;
    }

    @Override
    public void getOrderList(String greebyToken, String OrderStatus, String paymentStatus, String ogisticsStatus, String P) {
        // The filter strings and page P are passed to the model in the same order. The callback
        // parses the body into OrderInfo and hands it to the view unchecked, so it may be null.
        orderModel.getOrderList(greebyToken, OrderStatus, paymentStatus, ogisticsStatus, P, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Gson gson=App.getGson();
                OrderInfo orderInfo=gson.fromJson(result,OrderInfo.class);
                mineOrderView.getOrderListSuccess(orderInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mineOrderView.getOrderListFail();
            }
        });
    }

    @Override
    public void cancelOrder(String greebyToken, String OrderId) {
        cancelOrderView.cancelOrderLoading();
        orderModel.canelOrder(greebyToken, OrderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                // Success is decided by the transport alone: the body's content is not checked, so
                // any response that arrives counts as a cancelled order.
                cancelOrderView.cancelOrderSucccess();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"-------------s---------");
                cancelOrderView.cancelOrderFail();
            }
        });
    }

    @Override
    public void confirmRecive(String greebyToken, String OrderId) {
        confirrmReciveView.ConfirmReciveLoading();
        orderModel.confirmRecive(greebyToken, OrderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Log.i("tag",result+"----result---");
                // As with cancelOrder, any response that arrives counts as confirmed, whatever its
                // body says; the body is only logged.
                confirrmReciveView.ConfirmReciveSuccess();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"----s---");
                confirrmReciveView.ConfirmReciveFail();
            }
        });
    }

    @Override
    public void getOrderDetail(String greebyToken, String OrderId) {
        orderDetailView.getOrderDetailLoading();
        orderModel.getOrderDetail(greebyToken, OrderId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                OrderDetailInfo orderDetailInfo= App.getGson().fromJson(result,OrderDetailInfo.class);
                // Unlike the list call, the detail call checks for null, so an empty body goes to
                // getOrderDetailFail instead of a success with no data.
                if (orderDetailInfo==null){
                    orderDetailView.getOrderDetailFail();
                }else {
                    orderDetailView.getOrderDetailSuccess(orderDetailInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"----msg---");
                orderDetailView.getOrderDetailFail();
            }
        });
    }

    @Override
    public void getOrderConfirm(String greebyToken, String cartIds) {
        orderConfirmView.getOrderConfirmLoading();
        orderModel.getConfirmOrder(greebyToken, cartIds, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                AddOrderInfo addOrderInfo=App.getGson().fromJson(result,AddOrderInfo.class);
                // The view is called before the body is logged, so the log line runs only after
                // the view already has its AddOrderInfo, which may be null.
                orderConfirmView.getOrderConfirmSuccess(addOrderInfo);
                Log.i("tag",result+"--********--getOrderConfirm---result");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport error reaches the view first, and only then is the library's message
                // logged.
                orderConfirmView.getOrderConfirmFail();
                Log.i("tag",s+"-------result");
            }
        });
    }

    @Override
    public void submitOrder(String greebyToken, String paymentType, String address, String carriage,
                            String remark, String bonusSN, String invoiceType, String invoiceProType,
                            String invoiceProDetail, String invoiceCompany, String jucouponId,
                            String sjcouponId, String businessAddressId) {
        orderConfirmView.submitOrderLoading();
        // All thirteen values are Strings, so swapped arguments would still compile; they must
        // stay in exactly the model's parameter order.
        orderModel.submitOrder(greebyToken, paymentType, address, carriage, remark, bonusSN, invoiceType,
                invoiceProType, invoiceProDetail, invoiceCompany, jucouponId, sjcouponId, businessAddressId,
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Log.i("tag",result+"----------result----------");
                SubmitOrderInfo submitOrderInfo=App.getGson().fromJson(result,SubmitOrderInfo.class);
                // SubmitOrderInfo reaches the view unchecked; it is null for an empty body.
                orderConfirmView.submitOrderSuccess(submitOrderInfo);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                orderConfirmView.submitOrderFail();
            }
        });
    }
}
