/*
 * Issues three GET requests used around the home screen: loading home page data, binding a guider
 * through an invitation code, and logging a visitor in by code. Each call places its arguments
 * directly into the URL and returns at once, with the result delivered to the callback.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class IndexModel {
    public void getIndexInfo(String token, RequestCallBack callBack) {
        Log.i("tag", App.URL + "home/homeMain_V2" + "------------------");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "home/homeMain_V2?greebytoken=" + token, callBack);
    }

    /**
     * 通过邀请码设置导购
     */
    public void SetGuiderByCode(String token, String code, RequestCallBack callBack) {
        Log.i("tag", App.URL + "SalesMan/SetGuiderByCode/" + code + "------------------");
        // The code goes into the path as given, without URL encoding, and the token follows as a
        // query parameter.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "SalesMan/SetGuiderByCode_V2/" + code + "?greebytoken=" + token, callBack);
    }

    public void visitorLoginByCode(String code,RequestCallBack callBack){
        Log.i("tag",App.URL+"Account/VistorLoginByCode/"+code + "------ulr------");
        // No token is appended here; only the code in the path identifies the request.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET,App.URL+"Account/VistorLoginByCode/"+code,callBack);
    }
}
