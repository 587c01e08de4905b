/*
 * Sends the shipping-address requests for listing, adding or updating, and removing addresses.
 * Each method builds a URL from App.URL with the token appended as the greebytoken query parameter
 * and hands it to the HTTP client from ApiTool.getHttpUtils(). The reply reaches the caller only
 * through the supplied RequestCallBack. For the POST calls the form fields are gathered in a map
 * and turned into RequestParams by App.converParams.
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

public class AddressModel {

    /**
     * 1.	获取所有收货地址
     * @param greebyToken
     * @param callBack
     */
    public void getAddressList(String greebyToken, RequestCallBack callBack) {
        // The 0 is a fixed path segment, so the URL is always of the form App.URL +
        // Account/ReceAddressList/0?greebytoken=<token>.
        String url = App.URL + "Account/ReceAddressList/"+"0"+"?greebytoken=" + greebyToken;
        // Logs only the part before ?greebytoken=, leaving the token out of the log; the marker
        // was appended just above, so indexOf never returns -1 here.
        Log.i("tag",url.substring(0, url.indexOf("?greebytoken="))+"-------url");
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, url, callBack);
    }


    /**
     * 2.	新增或更新收货地址
     */
    public void addAddress(String greebyToken, String id, String address,
                           String province, String city, String borough, String phone,
                           String userName, String zip, String consignestime, String isDefault, RequestCallBack callBack) {
        // Adding and updating share this one POST; the client code does not branch on id.
        String url = App.URL + "Account/ReceAddress?greebytoken=" + greebyToken;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("address", address);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        map.put("borough", borough);
        map.put("phone", phone);
        map.put("userName", userName);
        map.put("zip", zip);
        map.put("consignestime", consignestime);
        map.put("isDefault", isDefault);
        // Every value goes in as a string, including isDefault and consignestime, so callers must
        // format them before calling.
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }

    /**
     * 3.	删除收货地址
     */
    public void deleteAddress(String greebyToken, String id,RequestCallBack callBack) {
        // The address id travels in the POST body rather than in the path, unlike the listing call
        // above.
        String url = App.URL + "Account/RemoveAddress?greebytoken=" + greebyToken;
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }
}
