/*
 * Wraps the shopping cart and payment calls: listing the cart, marking items or all items
 * selected, changing a quantity, adding a product, reading the item count, and two payment
 * requests that differ in their step value. Cart calls carry the token as a query parameter, and
 * most send form fields through App.converParams. The payment calls put every value into
 * query-string parameters and build their URL from the wxpay_url string resource plus a payment
 * id.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class ShopCartModel {

    //购物车列表
    public void getShopCartList(String token, RequestCallBack callBack) {

        Log.i("tag", App.URL + "Product/Cartmodel/" + 0 + "==========");


        // The list is always requested with the fixed path segment 0, so callers cannot choose
        // another value here.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "Product/Cartmodel/" + 0 + "?greebytoken=" + token, callBack);


    }


    /**
     * 是否选择
     *
     * @param token    凭证
     * @param idstr    购物车Id
     * @param isSelect 是否选择
     * @param callBack 回调
     */
    public void updateShopCart(String token, String idstr, int isSelect, RequestCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        // idstr names the cart entries, and isSelect is turned into text, so 1 becomes "1".
        map.put("idstr", idstr);
        map.put("isSelect", isSelect + "");

        RequestParams params = App.converParams(map);
        Log.i("tag", App.URL + "Product/SelectCart" + "==========");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, App.URL + "Product/SelectCart?greebytoken=" + token, params, callBack);
    }


    /**
     * 全部选择
     *
     * @param token    凭证
     * @param isSelect 是否选择
     * @param callBack 回调
     */
    public void updateAllShopCart(String token, int isSelect, RequestCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        // This sends the same SelectCart request as updateShopCart, except that idstr is the empty
        // string, for the select-all case.
        map.put("idstr", "");
        map.put("isSelect", isSelect + "");

        RequestParams params = App.converParams(map);
        Log.i("tag", App.URL + "Product/SelectCart" + "==========");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, App.URL + "Product/SelectCart?greebytoken=" + token, params, callBack);
    }


    /**
     * 修改购物车商品数量
     *
     * @param token    凭证
     * @param idstr    购物车商品
     * @param buyNum   购买数量
     * @param callBack 回调
     */
    public void updateShopCartCommodityAmount(String token, String idstr, String buyNum, RequestCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        map.put("idstr", idstr);
        // buyNum is passed as a string and posted to UpdateCart_V2 as the quantity for the entry
        // named by idstr.
        map.put("buyNum", buyNum);


        RequestParams params = App.converParams(map);
        Log.i("tag", App.URL + "Product/UpdateCart_V2" + "==========");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, App.URL + "Product/UpdateCart_V2?greebytoken=" + token, params, callBack);

    }


    /**
     * 添加到购物车接口
     *
     * @param token    凭证
     * @param PID      商品id
     * @param BuyNum   购买数量
     * @param SN       sku(规格参数id)
     * @param callBack 回调
     */
    public void addShopCart(String token, String PID, int BuyNum, String SN, RequestCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        map.put("PID", PID);
        // BuyNum and SN are concatenated with "" to make strings, so a null SN is sent as the text
        // "null".
        map.put("BuyNum", BuyNum + "");
        map.put("SN", SN + "");


        RequestParams params = App.converParams(map);
        Log.i("tag", App.URL + "Product/AddToCart" + "==========");


        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, App.URL + "Product/AddToCart?greebytoken=" + token, params, callBack);

    }

    //wxpay

    public void buyNow(String payid, String app_id, String appenv, String orderId, String buyerID, String amount, String step, RequestCallBack callBack) {


        RequestParams params = new RequestParams();
        // Every value goes into the query string rather than a form, even though the method is
        // POST; appenv is sent as an empty value and step as "1".
        params.addQueryStringParameter("app_id", app_id + "");
        params.addQueryStringParameter("appenv", "");
        params.addQueryStringParameter("orderId", orderId);
        params.addQueryStringParameter("buyerId", buyerID);
        params.addQueryStringParameter("amount", amount);
        params.addQueryStringParameter("step", "1");

        // The URL is App.URL, then the wxpay_url string resource read through the App instance,
        // then payid; payNotify builds the same URL.
        String url = App.URL + App.getInstance().getString(R.string.wxpay_url) + payid;

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }


    public void payNotify(String payid, String app_id, String appenv, String orderId, String buyerID, String amount, String buyer_email, String trade_no, String step, RequestCallBack callBack) {

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("app_id", app_id + "");
        params.addQueryStringParameter("appenv", "");
        params.addQueryStringParameter("orderId", orderId);
        params.addQueryStringParameter("buyerId", buyerID);
        params.addQueryStringParameter("amount", amount);
        // Beyond the values buyNow sends, this adds buyer_email and trade_no, and the step below
        // is fixed to "2".
        params.addQueryStringParameter("buyer_email", buyer_email);
        params.addQueryStringParameter("trade_no", trade_no);

        //step: 1 充值或购物预支付操作
        //step: 2 购物完成后操作
        params.addQueryStringParameter("step", "2");


        //调用Mobile.ashx文件
        String url = App.URL + App.getInstance().getString(R.string.wxpay_url) + payid;

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);

    }


    /**
     * 获取购物车数量
     *
     * @param token    凭证
     * @param callBack 回调接口
     */
    public void getCartAmount(String token, RequestCallBack callBack) {

        // Reads the cart item count with a GET that carries only the token.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "Product/GetCartCnt?greebytoken=" + token, callBack);


    }


}
