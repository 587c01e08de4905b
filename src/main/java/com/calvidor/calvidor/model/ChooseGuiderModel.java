/*
 * Issues three GET requests about guiders and addresses. Each builds its path by concatenating the
 * ids, then lets String.format fill the token into the %s placeholder. None of them sends a body,
 * and each result reaches the caller only through the RequestCallBack.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ChooseGuiderModel {


    /**
     * 获取地址信息
     * @param greebytoken 用户令牌
     * @param callBack 回调函数
     */
    public void getAdressInfo(String greebytoken,String sellerId,String areaId,  RequestCallBack callBack) {
        // App.URL and the ids become part of the format string itself, so a % sign in any of them
        // would be read as a format directive and can make String.format throw.
        String url = String.format(App.URL + "SalesMan/GetAddress/"+sellerId+"/"+areaId+"?greebytoken=%s", greebytoken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************adreeurl");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * 获取门店地址信息
     * @param greebytoken 用户令牌
     * @param callBack 回调函数
     */
    public void getStoreAddressInfo(String greebytoken,String sellerId,String areaId,String storeId,  RequestCallBack callBack) {
        // Same pattern with storeId as a fourth path segment:
        // SalesMan/GetStoreAddress/{sellerId}/{areaId}/{storeId}.
        String url = String.format(App.URL + "SalesMan/GetStoreAddress/"+sellerId+"/"+areaId+"/"+storeId+"?greebytoken=%s", greebytoken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************storeurl");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * 	导购设置接口
     * @param greebytoken 用户令牌
     * @param code 导购编码
     * @param callBack 回调函数
     */
    public void setGuiderByCode(String greebytoken,String code,  RequestCallBack callBack) {
        // The code is placed in the path as given with no URL encoding, so a code containing / or
        // ? would change the request path.
        String url = String.format(App.URL + "SalesMan/SetGuiderByCode/"+code+"?greebytoken=%s", greebytoken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************getGuiderByCode");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }
}
