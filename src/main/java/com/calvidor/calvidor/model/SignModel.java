/*
 * Posts a sign-in with no form fields to the SaveSignIn endpoint, passing the token in the query
 * string and leaving the result to the callback.
 */
package com.calvidor.calvidor.model;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class SignModel {


    //签到
    public void sign(String token, RequestCallBack callBack) {
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST, App.URL + "Integral/SaveSignIn?greebytoken=" + token, null, callBack);
    }

}
