/*
 * Builds the order-related HTTP calls: listing orders by status filters and page, cancelling,
 * confirming receipt, reading one order's detail, loading confirm-order data for a cart, and
 * submitting the final order. Reads and the cancel go out as GETs with ids in the path, while
 * confirming receipt and submitting use form POSTs built with App.converParams. Every call carries
 * the token as a query parameter and returns immediately, leaving the response to the callback.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class OrderModel {

    /**
     * 获取订单列表
     */
    public void getOrderList(String token,String orderStatus, String paymentStatus,String logisticsStatus,String page,RequestCallBack callBack) {
        Log.i("tag", App.URL + "Order/OrderList/" +orderStatus+"/"+ App.URL + "Order/OrderList/" + paymentStatus + "/" + orderStatus + "/" + logisticsStatus
                + "/" + page + "=========url==========");

        // The path runs payment status, order status, logistics status, then page, which is not
        // the parameter order: orderStatus "1", paymentStatus "0", logisticsStatus "2" and page
        // "3" give Order/OrderList/0/1/2/3.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                App.URL + "Order/OrderList/" + paymentStatus + "/" + orderStatus + "/" + logisticsStatus
                        + "/" + page + "?greebytoken=" + token
                , callBack);
    }

    /**
     * 取消订单
     */
    public void canelOrder(String token, String orderId, RequestCallBack callBack) {
        Log.i("tag", App.URL + "Order/CanelOrders/" + orderId + "================");
        // Cancelling is a GET with the order id in the path and no body; the endpoint spelling
        // CanelOrders must stay as written for the URL to match.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "Order/CanelOrders/" + orderId + "?greebytoken=" + token, callBack);
    }

    /**
     * 确认收货
     */
    public void confirmRecive(String token, String orderId, RequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Unlike cancel, confirming receipt sends the order id as a form field named orderId in a
        // POST.
        map.put("orderId", orderId);
        RequestParams params = App.converParams(map);

        Log.i("tag", App.URL + "Order/CheckconsignmentOrders"
                + "-----confirmRecive--------");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Order/CheckconsignmentOrders?greebytoken=" + token, params, callBack);

    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(String token, String orderId, RequestCallBack callBack) {
        Log.i("tag", App.URL + "Order/OrderDetail/" + orderId + "================");

        // The order id is placed in the path without encoding, and the detail comes back through
        // the callback.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "Order/OrderDetail/" + orderId + "?greebytoken=" + token, callBack);

    }

    /**
     * 获取确认订单信息
     */
    public void getConfirmOrder(String token, String shopCartId, RequestCallBack callBack) {

        Log.i("tag", App.URL + "Order/AddOrder/" + shopCartId + "----url----");


        // shopCartId goes into the AddOrder path; this GET reads confirm-order data, whereas
        // submitOrder posts the order to AddOrderOk.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                App.URL + "Order/AddOrder/" + shopCartId + "?greebytoken=" + token, callBack);

    }


    /**
     * 提交订单
     */
    public void submitOrder(String token, String type, String sendId,
                            String logsticsType, String userRemark, String bounsId, String invoiceType, String
                                    invoiceInfo, String recItem, String invoice, String xt_youhui,
                            String zy_youhui, String shopId, RequestCallBack callBack) {

        Log.i("tag", App.URL + "Order/AddOrderOk" + "-----confirmRecive--------");

        //paymentType:支付类型
        //address:发货地址Id
        //carriage：物流类型
        //remark:用户备注
        //bonusSN:小金额优惠券SN
        //invoiceType:开发票类型
        //invoiceProType:开发票信息
        //invoiceProDetail:开发票数据
        //invoiceCompany:发票抬头
        //jucouponId:大额优惠券Id
        //sjcouponId:商家优惠券id
        //businessAddressId:业务员地址id

        Map<String, String> map = new HashMap<>();
        // paymentType is always sent as "1", and each remaining argument is renamed to its form
        // key; for example, xt_youhui is sent as jucouponId and zy_youhui as sjcouponId.
        map.put("paymentType", "1");
        map.put("address", sendId);
        map.put("carriage", logsticsType);
        map.put("remark", userRemark);
        map.put("bonusSN", bounsId);
        map.put("invoiceType", invoiceType);
        map.put("invoiceProType", invoiceInfo);
        map.put("invoiceProDetail", recItem);
        map.put("invoiceCompany", invoice);
        map.put("jucouponId", xt_youhui);
        map.put("sjcouponId", zy_youhui);
        map.put("businessAddressId", shopId);

        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Order/AddOrderOk?greebytoken=" + token, params, callBack);
    }

}
