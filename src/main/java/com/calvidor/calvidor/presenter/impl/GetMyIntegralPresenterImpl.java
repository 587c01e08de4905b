/*
 * Fetches integral information for the given choiceType and id through GetMyIntegralModel and
 * passes the Gson-parsed MyIntegralInfo to MyIntegralView, after first showing its loading state.
 * An HTTP failure calls getFail instead.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.MyIntegralInfo;
import com.calvidor.calvidor.model.GetMyIntegralModel;
import com.calvidor.calvidor.presenter.GetMyIntegralPresenter;
import com.calvidor.calvidor.view.MyIntegralView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GetMyIntegralPresenterImpl implements GetMyIntegralPresenter {
    private GetMyIntegralModel getMyIntegralModel;
    private MyIntegralView myIntegralView;

    public GetMyIntegralPresenterImpl(MyIntegralView myIntegralView) {
        this.myIntegralView = myIntegralView;
        getMyIntegralModel = new GetMyIntegralModel();
    }


    @Override
    public void getMyInteralInfo(String token, int choiceType, int id) {
        myIntegralView.getInfoLoading();
        // token, choiceType and id go to the model unchanged; the outcome arrives later in one of
        // the two callbacks.
        getMyIntegralModel.getMyIntegralInfo(token, choiceType, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body parses to null, which is still handed to the success method.
                MyIntegralInfo myIntegralInfo = gson.fromJson(result, MyIntegralInfo.class);
                myIntegralView.getMyIntegralInfoSuccess(myIntegralInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Neither the exception nor its message reaches the view.
                myIntegralView.getFail();
            }
        });
    }
}
