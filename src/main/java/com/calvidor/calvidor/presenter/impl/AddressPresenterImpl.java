/*
 * Links the address screens to AddressModel. Each call may first put the view into a loading
 * state, then sends the request. The callback turns the response into exactly one success or fail
 * call on the view. The list call parses the body with the app's Gson into AddressListInfo. Add
 * reads a numeric flag, and delete reads an IsError boolean. Which view is usable depends on the
 * constructor chosen, so the list call and the add/remove calls each need a different one.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.AddressListInfo;
import com.calvidor.calvidor.model.AddressModel;
import com.calvidor.calvidor.presenter.AddressPresenter;
import com.calvidor.calvidor.view.AddAddressView;
import com.calvidor.calvidor.view.AddressView;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenterImpl implements AddressPresenter {

    /**
     * Set only by the AddAddressView constructor. addAddress and removeAddress need it, and with
     * the other constructor it stays null.
     */
    private AddAddressView addAddressView;
    /**
     * Set only by the AddressView constructor. getAddressList needs it, and with the other
     * constructor it stays null.
     */
    private AddressView addressView;
    /**
     * Each constructor creates its own model, so two instances never share one.
     */
    private AddressModel addressModel;

    public AddressPresenterImpl(AddressView addressView) {
        this.addressView = addressView;
        addressModel = new AddressModel();
    }

    public AddressPresenterImpl(AddAddressView addAddressView) {
        this.addAddressView = addAddressView;
        addressModel = new AddressModel();
    }

    @Override
    public void getAddressList(String greebyToken) {
        addressModel.getAddressList(greebyToken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                // Parses the whole body into AddressListInfo. An empty body gives null, and a body
                // that is not JSON none: no list to show, so the view is told the request failed.
                AddressListInfo addressListInfo = null;
                try {
                    addressListInfo = App.getGson().fromJson(result, AddressListInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                Log.i("tag", result + "-----------result");
                if (addressListInfo == null) {
                    addressView.getAddressListFail();
                    return;
                }
                Log.i("tag", addressListInfo.getAddrCurrCount() + "-----------result");
                addressView.getAddressListSuccess(addressListInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A request failure is logged and reported to the view.
                Log.i("tag", s + "-----------s");
                addressView.getAddressListFail();
            }
        });
    }

    @Override
    public void addAddress(String greebyToken, String id, String address, String province, String city, String borough, String phone, String userName, String zip, String consignestime, String isDefault) {
        // The loading state is shown before the request. Every outcome ends in success or fail.
        addAddressView.addAddressLoading();
        addressModel.addAddress(greebyToken, id, address, province, city, borough, phone, userName, zip, consignestime, isDefault, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optLong returns 0 when "flag" is absent, so a body without it counts as
                    // failure. For example, flag 12 gives success, while 0 or -1 gives fail. The
                    // key is lowercase, and lookup is case-sensitive.
                    long flag = jsonObject.optLong("flag");
                    if (flag > 0) {
                        addAddressView.addAddressSuccess();
                    } else {
                        addAddressView.addAddressFail();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is reported as a failure, so the view
                    // always leaves its loading state.
                    addAddressView.addAddressFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "-------s");
                addAddressView.addAddressFail();
            }
        });
    }

    @Override
    public void removeAddress(String greebytoken, String id) {
        // The loading state is shown before the request is sent. Each path below then ends in
        // deleteAddressSuccess or deleteAddressFail.
        addAddressView.deleteAddressLoading();
        addressModel.deleteAddress(greebytoken,id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag",result+"-------result-------");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean returns false when "IsError" is absent. So a body such as {}
                    // counts as success, and only an explicit true reports failure.
                    boolean isError = jsonObject.optBoolean("IsError");
                    if (isError) {
                        addAddressView.deleteAddressFail();
                    } else {
                        addAddressView.deleteAddressSuccess();
                    }
                } catch (JSONException e) {
                    addAddressView.deleteAddressFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
               // Transport failures are reported without logging the message.
               addAddressView.deleteAddressFail();
            }
        });
    }

}
