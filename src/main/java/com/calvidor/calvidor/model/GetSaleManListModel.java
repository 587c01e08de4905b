/*
 * Fetches a page of guiders with a POST of bId and pageIndex, and sets a guider with a GET whose
 * path carries the seller id. Both put the token in the query string through String.format and
 * report back only through the callback.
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

public class GetSaleManListModel {

    /**
     * 1.获取导购列表
     */
    public void getSaleManListInfo(String greebyToken, String bId, int pageIndex, RequestCallBack callBack) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bId", bId);
        // pageIndex is sent as given; whether paging starts at 0 or 1 is not fixed here.
        map.put("pageIndex", "" + pageIndex);
        RequestParams params = App.converParams(map);
        String url = String.format(App.URL + "SalesMan/GetSalesManList?greebytoken=%s", greebyToken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************salemanurl");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 	导购设置接口
     *
     * @param greebytoken 用户令牌
     * @param sellerID    导购编码
     * @param callBack    回调函数
     */
    public void setGuider(String greebytoken, int sellerID, RequestCallBack callBack) {
        // sellerID is an int here, unlike the String code in the code-based guider call, and forms
        // the last path segment, so 15 gives SalesMan/SetGuider/15.
        String url = String.format(App.URL + "SalesMan/SetGuider/" + sellerID + "?greebytoken=%s", greebytoken);
        Log.i("tag", url.substring(0, url.indexOf("?greebytoken=")) + "************getGuiderByCode");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }
}
