/*
 * Posts an integer id, as a decimal string in the form body, to the integral-order query endpoint
 * and hands the reply to the callback.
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

public class GetIntegralOrderModel {

    /**
     * 1.获取积分订单信息
     */
    public void getIntegralOrderInfo(String greebyToken,int id, RequestCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "" + id);
        RequestParams params = App.converParams(map);
        // String.format fills only the token into %s; App.URL is part of the format string, so a %
        // in it would be read as a directive.
        String url = String.format(App.URL + "Integral/QueryIntegralOrder?greebytoken=%s", greebyToken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************getIntegralOrderInfo");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }
}
