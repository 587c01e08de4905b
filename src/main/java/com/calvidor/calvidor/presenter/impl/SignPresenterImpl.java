/*
 * Sends a sign request through SignModel for SignView, showing a loading state first and then
 * reporting success or failure from the xUtils callback.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.calvidor.calvidor.model.SignModel;
import com.calvidor.calvidor.presenter.SignPresenter;
import com.calvidor.calvidor.view.SignView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class SignPresenterImpl implements SignPresenter {

    private SignView signView;
    private SignModel signModel;
    public SignPresenterImpl(SignView signView) {
        this.signView = signView;
        // Each presenter owns a new SignModel, and the view given here receives every callback.
        signModel = new SignModel();
    }

    @Override
    public void sign(String greebyToken) {
        signView.signLoading();
        signModel.sign(greebyToken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag",result+"---------------result");
                // Any HTTP success counts as a successful sign; the body is only logged and is not
                // checked.
                signView.signSuccess();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport errors go to signFail before the message is logged.
                signView.signFail();

                Log.i("tag",s+"---------------s");
            }
        });
    }
}
