/*
 * Connects ForgetPwdView and ChangePasswordView to the network models. Each method hands its
 * arguments to PasswordModel or RegistModel with an anonymous RequestCallBack, and that callback
 * turns the reply into one success or failure call on the view. Replies are read with org.json,
 * and a body that does not parse leaves the status number at its default instead of raising an
 * error. Which methods can be used depends on the constructor, since each constructor sets only
 * one of the two view fields.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.model.PasswordModel;
import com.calvidor.calvidor.model.RegistModel;
import com.calvidor.calvidor.presenter.PasswordPresenter;
import com.calvidor.calvidor.view.ChangePasswordView;
import com.calvidor.calvidor.view.ForgetPwdView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordPresenterImpl implements PasswordPresenter {
    private ChangePasswordView changePasswordView;
    private ForgetPwdView forgetPwdView;
    private PasswordModel passwordModel;
    private RegistModel registModel;

    /**
     * Supports changePwd only; forgetPwdView and registModel stay null here.
     */
    public PasswordPresenterImpl(ChangePasswordView changePasswordView ) {
        this.changePasswordView = changePasswordView;
        passwordModel = new PasswordModel();
    }

    /**
     * Sets the view and both models that setNewPassword and GetVerifyCode use; changePasswordView
     * stays null.
     */
    public PasswordPresenterImpl(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
        passwordModel = new PasswordModel();
        registModel = new RegistModel();
    }

    @Override
    public void setNewPassword(final String greebyToken,
                               final String imei,
                               final String loginName,
                               final String pwd,
                               final String verification) {
        forgetPwdView.setNewPasswordLoading();
        passwordModel.setNewPassword(greebyToken, imei, loginName, pwd, verification, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                Log.i("tag",result+"-------result------");
                // Stays 0 when the body is not a JSON object, and optInt also gives 0 for a
                // missing or non-numeric "data", so {"data":1} yields 1.
                int code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                      code = jsonObject.optInt("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Emptiness, not the parsed code, picks the branch: a non-empty body that fails to
                // parse still reports success with code 0.
                if(!StrUtil.isEmpty(result)){
                    forgetPwdView.setNewPasswordSuccess(code);
                }else{
                    forgetPwdView.setNewPasswordFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                forgetPwdView.setNewPasswordFail();
            }
        });

    }

    @Override
    public void changePwd(String greebyToken, String oldPwd, String newPwd) {
        changePasswordView.changePwdLoading();
        passwordModel.changePwd(greebyToken, oldPwd, newPwd, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JSONObject jsonObject = null;

                // -1 marks a body that is not a JSON object, while a parsed body without a numeric
                // "flag" gives 0; the view gets the value as text, so {"flag":1} becomes "1".
                int code = -1;
                try {
                    jsonObject = new JSONObject(result);
                    code = jsonObject.optInt("flag");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                changePasswordView.changePwdSuccess(code+"");

            }

            @Override
            public void onFailure(HttpException e, String s) {
                changePasswordView.changePwdFail();
            }
        });

    }

    @Override
    public void GetVerifyCode(String mobile, String imei, String type) {
        registModel.GetVerifyCode(mobile, imei, "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // The raw body goes to the view unparsed; only an empty body or an HTTP error
                // counts as failure.
                if(!StrUtil.isEmpty(result)){
                    forgetPwdView.GetVerifyCodeSuccess(result);
                }else {
                    forgetPwdView.GetVerifyCodeFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                forgetPwdView.GetVerifyCodeFail();
            }
        });
    }

}
