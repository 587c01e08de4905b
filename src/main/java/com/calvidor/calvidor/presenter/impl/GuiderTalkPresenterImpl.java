/*
 * Sends one chat message through GuiderTalkModel and reports the outcome to GuiderTalkView. The
 * view is told it is loading first, then gets either the parsed TransmissionInfo or a plain
 * failure call.
 */
package com.calvidor.calvidor.presenter.impl;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.TransmissionInfo;
import com.calvidor.calvidor.model.GuiderTalkModel;
import com.calvidor.calvidor.presenter.GuiderTalkPresenter;
import com.calvidor.calvidor.view.GuiderTalkView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GuiderTalkPresenterImpl implements GuiderTalkPresenter {
    private GuiderTalkModel guiderTalkModel=new GuiderTalkModel();
    private GuiderTalkView guiderTalkView;

    public GuiderTalkPresenterImpl(GuiderTalkView guiderTalkView) {
        this.guiderTalkView = guiderTalkView;
    }

    @Override
    public void sendMessage(String greebyToken, int app, int toUID, int fromUID, String cotent) {
        guiderTalkView.sendLoading();
        guiderTalkModel.sendMessageInfo(greebyToken, app, toUID, fromUID, cotent, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                // The body is parsed with no status check, so whatever Gson builds goes to the
                // view as success, including null for an empty body.
                TransmissionInfo transmissionInfo=App.getGson().fromJson(result,TransmissionInfo.class);
                guiderTalkView.sendMessageSucces(transmissionInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Transport failures drop the exception and message; the view learns only that
                // sending failed.
                guiderTalkView.sendFail();
            }
        });
    }
}
