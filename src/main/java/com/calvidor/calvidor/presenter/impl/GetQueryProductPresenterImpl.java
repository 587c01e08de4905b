/*
 * Queries products by type, choiceType and page through QueryProductModel and passes the
 * Gson-parsed QueryProductInfo to GetQueryProductView, after showing its loading state. An HTTP
 * failure calls getQueryProductFail.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.QueryProductInfo;
import com.calvidor.calvidor.model.QueryProductModel;
import com.calvidor.calvidor.presenter.GetQueryProductPresenter;
import com.calvidor.calvidor.view.GetQueryProductView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class GetQueryProductPresenterImpl implements GetQueryProductPresenter {
    private QueryProductModel queryProductModel;
    private GetQueryProductView getQueryProductView;

    public GetQueryProductPresenterImpl(GetQueryProductView getQueryProductView) {
        this.getQueryProductView = getQueryProductView;
        queryProductModel = new QueryProductModel();
    }


    @Override
    public void getQueryProductInfo(String token, int type, int choiceType, int page) {
        getQueryProductView.getQueryProductInfoLoading();
        // type, choiceType and page are passed through unchanged, so each page needs its own call.
        queryProductModel.getQueryProductInfo(token, type, choiceType, page, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body makes Gson return null, which is still delivered as a success.
                QueryProductInfo queryProductInfo = gson.fromJson(result, QueryProductInfo.class);
                getQueryProductView.getQueryProductInfoSuccess(queryProductInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HttpException and message are dropped; only the fail callback runs.
                getQueryProductView.getQueryProductFail();
            }
        });
    }
}
