/*
 * Drives registration and invite-code lookup for RegistView. Each method passes its arguments to
 * RegistModel and, in the xUtils callback, pulls a few fields out of the JSON reply with org.json
 * before calling the matching view method. Regist and GetVerifyCode reduce the reply to its
 * numeric "data" field and send it on as text. GetInviteCode reads the area fields at the top
 * level of the reply, while byInviteCodeGetArea reads them inside a "data" object and packs them
 * into a map. Only Regist shows a loading state before its request.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.model.RegistModel;
import com.calvidor.calvidor.presenter.RegistPresenter;
import com.calvidor.calvidor.view.InviteCodeView;
import com.calvidor.calvidor.view.RegistView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistPresenterImpl implements RegistPresenter {
    private RegistView registView;
    private RegistModel registModel;
    private InviteCodeView inviteCodeView;

    /**
     * Only registView and registModel are set here, and every method reports to registView.
     */
    public RegistPresenterImpl(RegistView registView) {
        this.registView = registView;
        registModel = new RegistModel();
    }


    @Override
    public void Regist(String account, String password, String imei, String location, String inviteCode, String verifyCode) {
        registView.RegistLoading();
        registModel.Regist(account, password, imei, location, inviteCode, verifyCode,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;

                        Log.i("tag", result+"-----------");
                        // Stays -1 if the body is not a JSON object and becomes 0 if "data" is
                        // missing or non-numeric, so the view receives "-1", "0" or the server's
                        // number as text, e.g. {"data":2} gives "2".
                        int isOk = -1;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                             isOk = jsonObject.optInt("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        registView.RegistSuccess(isOk+"");

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The xUtils error message is passed to the view unchanged.
                        registView.RegistFail(s);
                    }
                });
    }

    @Override
    public void GetVerifyCode(String mobile, String imei, String type) {
        registModel.GetVerifyCode(mobile, imei, type, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result+"----------GetVerifyCode-------result------------------");
                // Same defaults as in Regist: "-1" for a body that does not parse, "0" for a
                // missing "data".
                int isOk = -1;
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    isOk = jsonObject.optInt("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                registView.GetVerifyCodeSuccess(isOk+"");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                registView.GetVerifyCodeFail();
            }
        });
    }


    @Override
    public void GetInviteCode(String mobile) {
        Log.i("tag", "=============GetInviteCode============");
        registModel.GetInviteCode(mobile, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result+"=============================");
                // An empty body, or one that does not parse, reaches neither view method, so the
                // view gets no answer for it.
                if(!StrUtil.isEmpty(result)){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(jsonObject!=null){
                        // Fields are read from the top level here; optString gives "" and optInt 0
                        // for a missing key, so AreaName is never null.
                        String code = jsonObject.optString("Code");
                        int AreaId = jsonObject.optInt("AreaId");
                        String AreaName = jsonObject.optString("AreaInfo");
                        Log.i("tag",(AreaName==null)+"==========AreaName===================");
                        registView.GetInviteCodeSuccess(code,AreaId,AreaName);
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                registView.GetInviteCodeFail();
            }
        });
    }

    @Override
    public void byInviteCodeGetArea(String greebyToken, String code) {

        registModel.byInviteCodeGetArea(greebyToken, code, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        Log.i("tag", result+"--------result---------");
                        Map<String,Object> map = null;

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getJSONObject throws when "data" is absent or not an object, which
                            // skips the map and leads to byInviteCodeGetAreaFail.
                            JSONObject dataObj = jsonObject.getJSONObject("data");

                            if(dataObj!=null){
                                // Code is read with optInt, so {"Code":"12"} is stored as the
                                // Integer 12 and a non-numeric code as 0; AreaId is stored as an
                                // Integer and AreaInfo as a String, and readers of the map must
                                // cast to match.
                                map = new HashMap<String, Object>();
                                map.put("AreaId",dataObj.optInt("AreaId"));
                                map.put("Code",dataObj.optInt("Code"));
                                map.put("AreaInfo",dataObj.optString("AreaInfo"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // map is non-null only when parsing reached the put calls, so it alone
                        // decides success or failure.
                        if(map!=null){
                            registView.byInviteCodeGetAreaSuccess(map);
                        }else{
                            registView.byInviteCodeGetAreaFail();
                        }

                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.i("tag", s+"-------msg-------");
                    }
                });
    }
}
