/*
 * Posts choiceType and id, both converted to decimal strings, to the integral-detail endpoint with
 * the token in the query string, leaving the reply to the callback.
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

public class GetMyIntegralModel {
    /**
     * 1.获取积分详情
     */
    public void getMyIntegralInfo(String greebyToken, int choiceType, int id, RequestCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        // Concatenating with an empty string turns the int into text, so 2 becomes "2"; no range
        // check is applied before sending.
        map.put("choiceType", "" + choiceType);
        map.put("id", "" + id);
        RequestParams params = App.converParams(map);
        String url = String.format(App.URL + "Integral/MyIntegral?greebytoken=%s", greebyToken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************getMyIntegralInfo");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }
}
