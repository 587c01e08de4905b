/*
 * Posts monthReduce to the sign-in list endpoint, with the token as the greebytoken query
 * parameter, and returns the reply through the callback.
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

public class GetSignInListModel {


    /**
     * 1.获取签到列表
     */
    public void getSaveSignInfo(String greebyToken, int monthReduce, RequestCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        // monthReduce is an int sent as text with no bounds check, so 0, negative or large values
        // all reach the server unchanged.
        map.put("monthReduce", "" + monthReduce);
        RequestParams params = App.converParams(map);
        String url = String.format(App.URL + "Integral/GetSignInList?greebytoken=%s", greebyToken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************SaveSignInfourl");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }
}
