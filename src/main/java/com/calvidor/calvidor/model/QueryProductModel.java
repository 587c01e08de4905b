/*
 * Requests one page of products from the Integral/QueryProduct endpoint, filtered by type and
 * choiceType, with a form POST whose token is formatted into the query string.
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

public class QueryProductModel {

    public void getQueryProductInfo(String token,int type,int choiceType,int page,RequestCallBack callBack) {
        Map<String,String> map=new HashMap<>();
        // Numbers become strings by concatenation, so page 2, type 0 and choiceType 1 are sent as
        // the fields "2", "0" and "1".
        map.put("page",""+page);
        map.put("type",""+type);
        map.put("choiceType",""+choiceType);


        RequestParams params = App.converParams(map);
        String url = String.format(App.URL + "Integral/QueryProduct?greebytoken=%s", token);

        Log.i("tag",App.URL + "Integral/QueryProduct"+"************getQueryProductInfo");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                url,params,
                callBack);
    }

}
