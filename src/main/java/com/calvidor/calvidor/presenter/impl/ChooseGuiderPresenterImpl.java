/*
 * Serves the guide-selection screen through one GetAdressAndStoreView. Each call shows a loading
 * state, then runs a ChooseGuiderModel request. Success parses the whole body with the app's Gson
 * into a typed entity and passes it to the view. The two address calls share the same loading and
 * fail callbacks, and the guide-by-code call has its own. The result parsed here is not checked
 * before it reaches the view.
 */
package com.calvidor.calvidor.presenter.impl;

import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.entity.GetStoreAdressInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;
import com.calvidor.calvidor.model.ChooseGuiderModel;
import com.calvidor.calvidor.presenter.ChooseGuiderPresenter;
import com.calvidor.calvidor.view.GetAdressAndStoreView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class ChooseGuiderPresenterImpl implements ChooseGuiderPresenter {

    /**
     * Created when the field is initialised and shared by all three requests of this instance.
     */
    private ChooseGuiderModel chooseGuiderModel = new ChooseGuiderModel();
    private GetAdressAndStoreView getAdressAndStoreView;

    public ChooseGuiderPresenterImpl(GetAdressAndStoreView getAdressAndStoreView) {
        this.getAdressAndStoreView = getAdressAndStoreView;
    }

    @Override
    public void getAdressInfo(String greebytoken, String sellerId, String areaId) {
        // Shares its loading callback with getStoreAddressInfo, so the view cannot tell from this
        // call which of the two requests is pending.
        getAdressAndStoreView.getAdressInfoLoading();
        chooseGuiderModel.getAdressInfo(greebytoken, sellerId, areaId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // An empty body makes Gson return null, which goes straight to the view.
                // getAdressInfoSuccess must therefore accept null.
                GetAddressInfo getAddressInfo = gson.fromJson(result, GetAddressInfo.class);
                getAdressAndStoreView.getAdressInfoSuccess(getAddressInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The same fail callback serves both address requests.
                getAdressAndStoreView.getInfoFail();
            }
        });
    }

    //门店列表的操作
    @Override
    public void getStoreAddressInfo(String greebytoken, String sellerId, String areaId, String sotreId) {
        getAdressAndStoreView.getAdressInfoLoading();
        chooseGuiderModel.getStoreAddressInfo(greebytoken, sellerId, areaId, sotreId,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // As with the address list, an empty body reaches getAdressStoreInfoSuccess as
                // null.
                GetStoreAdressInfo getStoreAdressInfo = gson.fromJson(result, GetStoreAdressInfo.class);
                getAdressAndStoreView.getAdressStoreInfoSuccess(getStoreAdressInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                getAdressAndStoreView.getInfoFail();
            }
        });
    }

    @Override
    public void setGuiderByCode(String greebytoken, String code) {
        getAdressAndStoreView.setGuiderByCodeLoading();
        chooseGuiderModel.setGuiderByCode(greebytoken, code, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Gson gson = App.getGson();
                // The parsed SetGuiderInfo is passed on unchanged, so whether the code was
                // accepted is left to the view to read from it.
                SetGuiderInfo setGuiderInfo = gson.fromJson(result, SetGuiderInfo.class);
                getAdressAndStoreView.setGuiderByCodeSuccess(setGuiderInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                getAdressAndStoreView.setGuiderByCodeFail();
            }
        });
    }
}
