/*
 * Posts the rctoken value to the push-token check endpoint, with greebytoken in the query string,
 * and leaves the reply to the callback.
 */
package com.calvidor.calvidor.model;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class AppModel {
    /**
     * 	1.	验证PUSH TOKEN 是否有效
     */
    public void checkToken(String greebyToken,String rctoken,RequestCallBack callBack) {
        String url = App.URL + "Account/CheckTokenForPush?greebytoken=" + greebyToken;
        Map<String, String> map = new HashMap<String, String>();
        // rctoken is the only field in the form body.
        map.put("rctoken", rctoken);
        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
    }
}
