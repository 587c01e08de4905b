/*
 * Fetches the current member's guider information with a single GET, using String.format to insert
 * the token into the query string and passing the callback through unchanged.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyGuiderInfoModel {
    public void getInfo(String token,RequestCallBack callBack){
        String url = String.format(App.URL + "Member/GetMyGuiderInfo?greebytoken=%s", token);
        Log.i("tag",App.URL + "Member/GetMyGuiderInfo"+"************url");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET,url,callBack);
    }


}
