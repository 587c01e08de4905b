/*
 * Builds the product requests: a category listing whose filters are all path segments, the
 * search-condition names for a category, the categories for one condition, product details by pid,
 * and a buy-now POST. Every argument is a String placed into the URL or form as given, so callers
 * format numbers and ids themselves, and replies go only to the callback.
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

public class CommodityModel {

    public void getCommodityList(String greebyToken, String categoryId, String sort, String sellerId, String conditionId, String pageNo,RequestCallBack callBack) {
        // Path order is category, sort, seller, condition, page; categoryId 3, sort 1, sellerId 0,
        // conditionId 0 and pageNo 1 give Product/Category/3/1/0/0/1. A null argument becomes the
        // text null in the path.
        String url = App.URL + "Product/Category/" + categoryId + "/" + sort + "/" + sellerId + "/" + conditionId + "/" + pageNo + "?greebytoken=" + greebyToken;
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"----url----");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }


    public void getSearchList(String greebyToken,String categoryId,RequestCallBack callBack) {
        String url=App.URL+"Product/GetSearchConditionName/" + categoryId + "?greebytoken=" + greebyToken;
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"----url----");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    /**
     * Only category and condition are sent; unlike getCommodityList there is no sort, seller or
     * page segment.
     */
    public void GetCommodityByConditionId(String greebyToken,String categoryId,String conditionId,RequestCallBack callBack){
        String url=App.URL+"Product/GetCategoryByConditionId/" + categoryId + "/" + conditionId + "?greebytoken=" + greebyToken;
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"----url----");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }

    public void buyNow(String greebyToken, String pid,String num,String sn, RequestCallBack callBack) {
        // Unlike the other calls here this is a POST, with the product id and quantity travelling
        // in the form body rather than the path.
        String url = App.URL + "Product/BuyNow2" + "?greebytoken=" + greebyToken;
        Map<String,String> map = new HashMap<String, String>();
        map.put("pid", pid);
        map.put("num", num);
        map.put("sn", "");
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url,params, callBack);
    }


    /**
     * 立即购买的商品信息
     */
    public void getProductInfoByPid(String greebyToken, String pid, RequestCallBack callBack) {
        // pid is the single path segment; pid 42 gives Product/GetProductInfoByPid/42.
        String url = App.URL +"Product/GetProductInfoByPid/"+pid+"?greebytoken="+greebyToken;
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"---------url-------");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }
}
