/*
 * Fetches sign-in list data for the given monthReduce through GetSignInListModel and passes the
 * Gson-parsed GetSignInListInfo to GetSignInListInfoView, after first showing its loading state.
 * An HTTP failure calls getFail.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.GetSignInListInfo;
import com.calvidor.calvidor.model.GetSignInListModel;
import com.calvidor.calvidor.presenter.GetSignInListPresenter;
import com.calvidor.calvidor.view.GetSignInListInfoView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GetSignInListListPresenterImpl implements GetSignInListPresenter {
    private GetSignInListModel getSignInListModel;
    private GetSignInListInfoView getSignInListInfoView;

    public GetSignInListListPresenterImpl(GetSignInListInfoView getSignInListInfoView) {
        this.getSignInListInfoView = getSignInListInfoView;
        getSignInListModel = new GetSignInListModel();
    }


    @Override
    public void getSignlnListInfo(String token, int monthReduce) {
        getSignInListInfoView.getLoading();
        // monthReduce is passed to the model's getSaveSignInfo unchanged. The loading state is
        // shown first so the view can clear it in either callback.
        getSignInListModel.getSaveSignInfo(token, monthReduce, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body makes Gson return null, which is still handed to
                // getSaveSignInfoSuccess.
                GetSignInListInfo getSignInListInfo = gson.fromJson(result, GetSignInListInfo.class);
                getSignInListInfoView.getSaveSignInfoSuccess(getSignInListInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The exception and its message are not passed on.
                getSignInListInfoView.getFail();
            }
        });
    }
}
