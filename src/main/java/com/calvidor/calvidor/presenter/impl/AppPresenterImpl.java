/*
 * Checks the stored token with the server through AppModel and reports the outcome to a
 * CheckTokenView. The view is put into its loading state first. The callback then calls exactly
 * one of success or fail. Success carries the RCToken string taken from the JSON reply.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.calvidor.calvidor.model.AppModel;
import com.calvidor.calvidor.presenter.AppPresenter;
import com.calvidor.calvidor.view.CheckTokenView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPresenterImpl implements AppPresenter {

    private CheckTokenView checkTokenView;
    private AppModel appModel;
    public AppPresenterImpl(CheckTokenView checkTokenView){
        this.checkTokenView=checkTokenView;
        appModel=new AppModel();
    }


    @Override
    public void checkToken(String greebyToken,String clientId) {
        // Loading is shown before the request, and each outcome below clears it through success or
        // fail.
        checkTokenView.checkTokenLoading();
        appModel.checkToken(greebyToken,clientId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag",result+"-----result----");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when "Flag" is absent, and 0 is the success value. So a
                    // body of {} calls checkTokenSuccess. In that case optString gives "" for the
                    // missing RCToken. Any nonzero Flag, for example 1, calls checkTokenFail.
                    int flag = jsonObject.optInt("Flag");
                    if(flag==0){
                        checkTokenView.checkTokenSuccess(jsonObject.optString("RCToken"));
                    }else{
                        checkTokenView.checkTokenFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON still reports failure, so the view always leaves the
                    // loading state.
                    checkTokenView.checkTokenFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                checkTokenView.checkTokenFail();
            }
        });
    }
}
