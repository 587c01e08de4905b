/*
 * Holds the account sign-up requests: registering with phone, password, device IMEI and codes,
 * sending an invitation code to a phone number, requesting a phone verification code, and checking
 * an invitation code for its area. Most of these build a form through App.converParams, but the
 * invitation-code request sends a hand-built JSON body instead. Only the area check carries a
 * token.
 */
package com.calvidor.calvidor.model;

import android.util.Log;

import com.cc.lenovo.mylibray.net.ApiTool;
import com.calvidor.calvidor.Gloabl.App;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 注册
 */
public class RegistModel {

    public void Regist(String loginName, String pwd, String imei,
                       String salesmanCode, String inviteCode, String verifyCode, RequestCallBack callBack) {

        // /Account/Register_V2
        Map<String, String> map = new HashMap<String, String>();
        map.put("loginName", loginName);
        map.put("pwd", pwd);
        map.put("imei", imei);
        // salesmanCode is sent under the key location, while inviteCode and verifyCode go out as
        // inviteCode and verification.
        map.put("location", salesmanCode);
        map.put("inviteCode", inviteCode);
        map.put("verification", verifyCode);

        RequestParams params = App.converParams(map);

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/Register_V2", params, callBack);
    }


    /**
     * 发送邀请码到手机号
     */
    public void GetInviteCode(String phoneNum, RequestCallBack callBack) {


        //Account/DownloadAppGetInviteCode
        RequestParams params = new RequestParams();
        //设置请求类型
        params.setContentType("application/json");
        //添加Json参数
        Map<String, String> map = new HashMap<>();

        map.put("mobile", phoneNum);

        // The shared Gson instance serialises the map, so the body is a JSON object with a single
        // mobile field, matching the application/json content type set above.
        String tagStr = App.getGson().toJson(map);
        StringEntity entity = null;
        try {
            // The entity is encoded with an explicit UTF-8 charset; if that encoding were
            // rejected, the exception is printed, entity stays null, and that null is set as the
            // body.
            entity = new StringEntity(tagStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //添加请求体
        params.setBodyEntity(entity);

        Log.i("tag",App.URL + "Account/DownloadAppGetInviteCode"+"====发送邀请码URL=======");

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/DownloadAppGetInviteCode", params, callBack);

    }


    /**
     * 获取验证码
     */

    public void GetVerifyCode(String phone, String imei, String type, RequestCallBack callBack) {

        // Account/GetPhoneVerificationCode_V2
        // imei,mobile,type
        Map<String, String> map = new HashMap<String, String>();
        map.put("imei", imei);
        map.put("mobile", phone);
        // The imei, mobile and type fields are sent as a form, and type is passed through exactly
        // as the caller gives it.
        map.put("type", type);

        RequestParams params = App.converParams(map);

        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                App.URL + "Account/GetPhoneVerificationCode_V2", params, callBack);

    }


    /**
     * 通过邀请码获取区域
     *
     * @param token
     * @param purl
     * @param callBack
     */

    public void byInviteCodeGetArea(String token, String purl, RequestCallBack callBack) {


        Log.i("tag", App.URL + "Account/CheckInviteCode_V2/" + purl + "------url--------");


        // purl is placed in the path without encoding; for example, "AB12" gives
        // CheckInviteCode_V2/AB12 plus the token parameter.
        ApiTool.getHttpUtils().send(HttpRequest.HttpMethod.GET, App.URL + "Account/CheckInviteCode_V2/" + purl + "?greebytoken=" + token, callBack);


    }

}
