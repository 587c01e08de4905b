/*
 * Posts two password operations to Account endpoints. The first sets a new password after phone
 * verification, sending the device IMEI, phone number, new password and verification code as form
 * fields. The second changes the password by sending the old and new values. Both put the token in
 * the query string.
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
 * 设置密码
 */
public class PasswordModel {

    public void setNewPassword(String token, String imei, String phone, String
            pwd, String verfirmCode, RequestCallBack callBack) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("imei", imei);
        // The phone number is sent under the key loginName, and the verification code under
        // verification.
        map.put("loginName", phone);
        map.put("pwd", pwd);
        map.put("verification", verfirmCode);

        RequestParams params = App.converParams(map);


        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/SetNewPassword_V2?greebytoken=" + token, params, callBack);
    }


    public void changePwd(String token, String oldPwd, String newPwd, RequestCallBack callBack) {


        Map<String, String> map = new HashMap<>();
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);


        RequestParams params = App.converParams(map);

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/ChangePwd?greebytoken=" + token, params, callBack);


    }




}
