/*
 * Saves and loads the user's basic profile. commit posts id, display name, signature, the QQNum
 * argument and birthday as a form, and getInfo posts with no parameters to read the profile back.
 * Both put the token in the query string and report through the callback.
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

public class PersonalInfoModel {
    public void commit(String token,String id, String nickName, String signed,
                       String QQNum, String birthday, RequestCallBack callBack) {


        //id,trueName,signed,qqNum,birthday

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        // nickName is sent under the field trueName, and QQNum under qqNum.
        map.put("trueName", nickName);
        map.put("signed", signed);
        map.put("qqNum", QQNum);
        map.put("birthday", birthday);

        RequestParams params = App.converParams(map);

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/SaveBasic_V2?greebytoken=" + token, params, callBack);
    }

    /**
     * 获取个人信息
     *
     * @param token
     * @param callBack
     */
    public void getInfo(String token, RequestCallBack callBack) {
        Log.i("tag",App.URL + "Account/GetUserBasic"+"************url");

        // getInfo uses POST with null params rather than GET, so the request carries no form
        // fields.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/GetUserBasic?greebytoken=" + token,null, callBack);

    }
}
