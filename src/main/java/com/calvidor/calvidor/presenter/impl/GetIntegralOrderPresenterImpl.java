/*
 * Fetches an integral order by id through GetIntegralOrderModel and reports it to
 * GetIntegralOrderView. The loading state is shown first. The response is then parsed with Gson
 * into IntegralOrderInfo and passed to the success method, and an HTTP failure calls getFail.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.IntegralOrderInfo;
import com.calvidor.calvidor.model.GetIntegralOrderModel;
import com.calvidor.calvidor.presenter.GetIntegralOrderPresenter;
import com.calvidor.calvidor.view.GetIntegralOrderView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GetIntegralOrderPresenterImpl implements GetIntegralOrderPresenter {
    private GetIntegralOrderModel getIntegralOrderModel;
    private GetIntegralOrderView getIntegralOrderView;

    public GetIntegralOrderPresenterImpl(GetIntegralOrderView getIntegralOrderView) {
        this.getIntegralOrderView = getIntegralOrderView;
        getIntegralOrderModel = new GetIntegralOrderModel();
    }


    @Override
    public void getIntegralOrderInfo(String greebyToken, int id) {
        getIntegralOrderView.getIntegralOrderLoading();
        getIntegralOrderModel.getIntegralOrderInfo(greebyToken, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body makes Gson return null, which the view receives as its success
                // value.
                IntegralOrderInfo info = gson.fromJson(result, IntegralOrderInfo.class);
                getIntegralOrderView.getIntegralOrderSuccess(info);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HttpException and message are dropped; the view only gets getFail.
                getIntegralOrderView.getFail();
            }
        });
    }
}
