/*
 * Sends the two login requests: a form POST of user name and password, and a GET that logs in a
 * visitor by an id carried in the path. Neither request sends a token.
 */
package com.calvidor.calvidor.model;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:登录类
 */
public class LoginModel {

    //登录
    public void login(String uName, String passWord, RequestCallBack callBack) {

        Map<String, String> map = new HashMap<String, String>();
        // The form keys are uName and pwd, and App.converParams builds the RequestParams from this
        // map.
        map.put("uName", uName);
        map.put("pwd", passWord);

        RequestParams params = App.converParams(map);
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/Login", params, callBack);
    }

    /**
     * 游客登录
     *
     */

    public void VistorLogin(String cid, RequestCallBack callBack) {
        // A null RequestParams is passed, so the request carries only the URL with cid appended to
        // the path.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                App.URL + "Account/VistorLogin/" + cid, null, callBack);
    }


}
