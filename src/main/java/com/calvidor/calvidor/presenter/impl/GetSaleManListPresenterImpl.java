/*
 * Handles two requests for GetSaleManListView through GetSaleManListModel: loading a page of the
 * sale-man list for bId, and setting one entry, by id, as the guider. Each request shows its own
 * loading state and parses the body with Gson into its own entity. It then calls its own success
 * method, while an HTTP failure calls its own fail method, so the view can tell the two results
 * apart.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;
import com.calvidor.calvidor.model.GetSaleManListModel;
import com.calvidor.calvidor.presenter.GetSaleManListPresenter;
import com.calvidor.calvidor.view.GetSaleManListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GetSaleManListPresenterImpl implements GetSaleManListPresenter {
    private GetSaleManListModel getSaleManListModel;
    private GetSaleManListView getSaleManListView;

    public GetSaleManListPresenterImpl(GetSaleManListView getSaleManListView) {
        this.getSaleManListView = getSaleManListView;
        getSaleManListModel = new GetSaleManListModel();
    }

    @Override
    public void getSaleManList(String greebytoken, String bId, int pageIndex) {
        getSaleManListView.getInfoLoading();
        // pageIndex is passed on unchanged for paging.
        getSaleManListModel.getSaleManListInfo(greebytoken, bId, pageIndex, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body gives null from Gson, which is still passed to
                // getSaleManListSuccess.
                GetSaleManListInfo getSaleManListInfo = gson.fromJson(result, GetSaleManListInfo.class);
                getSaleManListView.getSaleManListSuccess(getSaleManListInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The list's failure uses getInfoFail, not the setGuider fail method.
                getSaleManListView.getInfoFail();
            }
        });
    }

    @Override
    public void setGuider(String greebytoken, int id) {
        // setGuider has its own loading, success and fail callbacks, separate from the list's.
        getSaleManListView.setGuiderLoading();
        getSaleManListModel.setGuider(greebytoken, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // No field of SetGuiderInfo is checked here, so any parsed body, or null for an
                // empty one, arrives through setGuiderSuccess.
                SetGuiderInfo setGuiderInfo = gson.fromJson(result, SetGuiderInfo.class);
                getSaleManListView.setGuiderSuccess(setGuiderInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HttpException and message are dropped.
                getSaleManListView.setGuiderFail();
            }
        });
    }
}
