/*
 * Fetches store address data for a seller and area through ChooseGuiderModel and passes the
 * Gson-parsed GetAddressInfo to GetStoreListView, after showing its loading state. An HTTP failure
 * calls getInfoFail.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.model.ChooseGuiderModel;
import com.calvidor.calvidor.presenter.GetStoreListPresenter;
import com.calvidor.calvidor.view.GetStoreListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GetStorePresenterImpl implements GetStoreListPresenter {
    private ChooseGuiderModel chooseGuiderModel;
    private GetStoreListView getStoreListView;

    public GetStorePresenterImpl(GetStoreListView getStoreListView) {
        this.getStoreListView = getStoreListView;
        chooseGuiderModel = new ChooseGuiderModel();
    }

    @Override
    public void getStoreInfo(String greebytoken, String sellerId, String areaId) {

        getStoreListView.getInfoLoading();
        // sellerId and areaId are sent as given; nothing is checked before the request.
        chooseGuiderModel.getAdressInfo(greebytoken, sellerId, areaId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body gives null, which reaches getAdressInfoSuccess as is.
                GetAddressInfo getAddressInfo = gson.fromJson(result, GetAddressInfo.class);
                getStoreListView.getAdressInfoSuccess(getAddressInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HttpException and message are dropped; the view only gets getInfoFail.
                getStoreListView.getInfoFail();
            }
        });
    }
}
