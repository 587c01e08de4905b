/*
 * Requests one page of a brand's best-selling product list with a GET whose path holds the brand
 * id and page index, and hands the response to the callback.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HotModel {

    //品牌热销列表
    public void getHotList(String token,String brandid,String index,RequestCallBack callBack){

        Log.i("tag", App.URL + "Product/Brand2/"+brandid+"/1"+"----url----");


        // For brandid "7" and index "2", the path is Product/Brand2/7/2, followed by the token
        // query parameter.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "Product/Brand2/"+brandid+"/"+index+"?greebytoken=" + token, callBack);


    }


}
