/*
 * Runs account login and visitor login by area through LoginModel, and both report to the same
 * LoginView callbacks: loginLoading first, then loginSuccess with the parsed LoginInfo or
 * loginFail. Because the two flows share callbacks, the view cannot tell from them which login
 * finished. Parse errors are caught and treated as no login. Any non-null LoginInfo is reported as
 * success without its contents being looked at.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.LoginInfo;
import com.calvidor.calvidor.model.LoginModel;
import com.calvidor.calvidor.presenter.LoginPresenter;
import com.calvidor.calvidor.view.LoginView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class LoginPresenterImpl implements  LoginPresenter {
    private LoginModel loginModel;
    private LoginView loginView;

    public LoginPresenterImpl(LoginView loginView) {
        this.loginView=loginView;
        loginModel = new LoginModel();
    }

    @Override
    public void login(String uName, String pwd) {
        loginView.loginLoading();
        // uName and pwd go to the model exactly as given; no check is made on them here.
        loginModel.login(uName, pwd, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Gson gson= App.getGson();
                // An empty body gives a null LoginInfo, and a body that is not JSON none: no login.
                LoginInfo loginInfo=null;
                try {
                    loginInfo=gson.fromJson(result,LoginInfo.class);
                } catch (JsonSyntaxException e) {
                    // The stack trace is printed and loginInfo stays null, so the null check below
                    // takes the fail path instead of the exception escaping the callback.
                    e.printStackTrace();
                }
                Log.i("tag","----------result---------");
                if (loginInfo==null){
                    loginView.loginFail();
                }else {
                    loginView.loginSuccess(loginInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"-----------fail---msg");
                // A transport failure calls the same loginFail as a bad body does, so the view
                // sees a single failure case.
                loginView.loginFail();
            }
        });
    }

    @Override
    public void vistorLogin(String areaId) {
        Log.i("tag","------------vistorLogin--model-------------");
        loginView.loginLoading();
        // This is the same flow as login, but only an area id is sent and the model call is
        // VistorLogin.
        loginModel.VistorLogin(areaId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Gson gson= App.getGson();
                Log.i("tag","----------result");
                LoginInfo loginInfo=null;
                try {
                    loginInfo=gson.fromJson(result,LoginInfo.class);
                } catch (JsonSyntaxException e) {
                    // As in login, a malformed body leaves loginInfo null rather than throwing out
                    // of onSuccess.
                    e.printStackTrace();
                }
                // A null LoginInfo (an empty body, or one that is not JSON) is no login.
                if (loginInfo==null){
                    loginView.loginFail();
                }else {
                    loginView.loginSuccess(loginInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport errors are not logged here, unlike in login; the view simply gets
                // loginFail.
                loginView.loginFail();
            }
        });
    }
}
