/*
 * Covers the coupon requests: a paged list of the user's coupons by card type, the promotion list,
 * and claiming one coupon by Id. The list and claim calls POST form fields, while the promotion
 * list is a plain GET carrying only the token.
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

public class CouponModel {
    /***
     * 获取用户的优惠券
     * @param greebytoken
     * @param cardType
     * @param pageSize
     * @param pageNo
     * @param callBack
     */
    public void getCouponList(String greebytoken, int cardType, int pageSize, int pageNo, RequestCallBack callBack) {
        String url = App.URL + "Coupon/UserCouponList?greebytoken=" + greebytoken;
        Map<String, String> map = new HashMap<String, String>();
        // The three ints are sent as decimal strings in the form body, so cardType 1, pageSize 20
        // and pageNo 1 become "1", "20" and "1"; no range checks are made, so zero or negative
        // values reach the server as given.
        map.put("cardType", ""+cardType);
        map.put("pageSize", ""+pageSize);
        map.put("pageNo", ""+pageNo);
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,callBack);
    }


    /**
     * 获取优惠券活动首页列表
     * @param greebytoken
     * @param callBack
     */
    public void getIndexCouponList(String greebytoken, RequestCallBack callBack) {
        String url = App.URL + "Coupon/QueryCouponPromotion4User?greebytoken=" + greebytoken;
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"---------url--------");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * 领取优惠券
     * @param greebytoken
     * @param Id
     * @param callBack
     */

    public void getCoupon(String greebytoken, String Id, RequestCallBack callBack) {
        String url = App.URL + "Coupon/ReceiveCoupon?greebytoken=" + greebytoken;
        Map<String, String> map = new HashMap<String, String>();
        // The coupon Id goes in the form body, so the URL is the same for every coupon claimed.
        map.put("Id", Id);
        RequestParams params = App.converParams(map);
        // Logging happens after the params are built and before sending, and shows only the path
        // part of the URL.
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"---------url--------");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,callBack);
    }
}
