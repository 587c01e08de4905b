/*
 * Fetches the brand category list with one GET to the resources handler, passing act=type as the
 * only query parameter and leaving parsing to the callback.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class KindModel {

    //品牌分类列表
    public void getKindList(RequestCallBack callBack) {
        Log.i("tag", App.URL + "resources.ashx?act=type" + "-----url--------");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "resources.ashx?act=type", callBack);

    }


}
