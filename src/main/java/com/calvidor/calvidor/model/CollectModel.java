/*
 * Wraps the followed-product requests: a paged GET for the list, and POSTs of a pIds string plus
 * an integer flag to one favourite-setting endpoint. CancelCollect and addCollect build identical
 * requests, so the flag the caller passes, not the method chosen, decides what is sent.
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

public class CollectModel {

    /**
     * 1.	获取所有关注的商品列表
     * @param greebyToken
     * @param callBack
     */
    public void getCollect(String greebyToken, int pageSize, int pageNo, RequestCallBack callBack) {
        // Page size comes before page number in the path; pageSize 10 and pageNo 2 give
        // Account/Follow/10/2.
        String url = App.URL +"Account/Follow/"+pageSize+"/"+pageNo+"?greebytoken="+greebyToken;
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"======gg=======");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url , callBack);
    }

    /**
     * 2.	删除/增加商品关注
     */
    public void CancelCollect(String greebyToken, String pIds, int flag, RequestCallBack callBack) {
        String url = App.URL +"Account/ProdSetFavorite_V2?greebytoken="+greebyToken;
        Map<String, String> map = new HashMap<String, String>();
        // pIds is sent as one string, so several ids must already be joined by the caller; no
        // joining or checking happens here.
        map.put("pIds", pIds);
        // Concatenating with an empty string turns the int flag into text, so 1 becomes "1".
        map.put("flag", ""+flag);
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,callBack);
    }


    /**
     * 2.	增加关注商品
     */
    public void addCollect(String greebyToken,String pIds, int flag, RequestCallBack callBack) {
        String url = App.URL +"Account/ProdSetFavorite_V2?greebytoken="+greebyToken;
        Map<String, String> map = new HashMap<String, String>();
        map.put("pIds", pIds);
        map.put("flag", ""+flag);
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,callBack);
    }

}
