/*
 * Builds the GET URLs for the seckill list and for the full-reduction promotion, and sends each
 * through the HTTP client shared by ApiTool. The caller's callback receives the response, and the
 * class keeps no state of its own. The token always goes in the greebytoken query parameter.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class YoiHuiModel {

    /**
     * 获取秒杀商品
     *
     */
    public void getQuickKillList(String greebyToken, String startTime, String endTime,String pageNo, RequestCallBack callBack) {
        Log.i("tag", App.URL + "Product/GetCategory?greebytoken=" + "-----url--------");
        // The three values become path segments in the order start, end, page. For example, start
        // "a", end "b" and page "1" give App.URL +
        // "ProductPromotion/QuerySeckill/a/b/1?greebytoken=" + token. They are concatenated as
        // given, without any encoding.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "ProductPromotion/QuerySeckill/"+startTime+"/"+endTime+"/"+pageNo+"?greebytoken=" + greebyToken, callBack);
    }


    /**
     * 满减活动接口
     */
    public void getFillCutEvent(String greebyToken,RequestCallBack callBack){
        Log.i("tag",App.URL+"ProductPromotion/Morethandiscount/30?greebytoken="+"-----url--------");
        // The 30 path segment is fixed, so only the token varies between calls.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET,App.URL+"ProductPromotion/Morethandiscount/30?greebytoken="+greebyToken,callBack);
    }

}
