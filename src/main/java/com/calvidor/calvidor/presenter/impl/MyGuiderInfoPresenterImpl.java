/*
 * Loads the current user's guide info through MyGuiderInfoModel and reports to MyGuiderInfoView
 * after calling getInfoLoading. An empty body counts as a success with no data. A parsed body
 * succeeds only when its success value is one of three accepted codes. Anything else, including a
 * body that is not JSON or a transport error, calls getInfoFail.
 */
package com.calvidor.calvidor.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.MyGuiderInfo;
import com.calvidor.calvidor.model.MyGuiderInfoModel;
import com.calvidor.calvidor.presenter.MyGuiderInfoPresenter;
import com.calvidor.calvidor.view.MyGuiderInfoView;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class MyGuiderInfoPresenterImpl implements MyGuiderInfoPresenter {
    private MyGuiderInfoView myGuiderInfoView;
    private MyGuiderInfoModel myGuiderInfoModel;

    public MyGuiderInfoPresenterImpl(MyGuiderInfoView myGuiderInfoView) {
        this.myGuiderInfoView=myGuiderInfoView;
        myGuiderInfoModel = new MyGuiderInfoModel();
    }

    @Override
    public void getInfo(String greebytoken) {

        myGuiderInfoView.getInfoLoading();
        myGuiderInfoModel.getInfo(greebytoken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Log.i("tag",result+"============result");
                // TextUtils.isEmpty is true for both a null and an empty body, and either one
                // reaches getInfoSuccess(null), so the view must accept a null argument.
                if (TextUtils.isEmpty(result)){
                    myGuiderInfoView.getInfoSuccess(null);
                }else {
                    MyGuiderInfo myGuiderInfo=null;
                    try {
                        myGuiderInfo= App.getGson().fromJson(result,MyGuiderInfo.class);
                    } catch (JsonSyntaxException e) {
                        // not JSON: fails below
                        e.printStackTrace();
                    }
                    // success codes 0, 1 and 2 are all valid answers
                    if (myGuiderInfo!=null&&(myGuiderInfo.getSuccess()==1
                            ||myGuiderInfo.getSuccess()==2
                            ||myGuiderInfo.getSuccess()==0)){
                        // For example, a body with success 2 goes to getInfoSuccess, while success
                        // 3 or -1 goes to getInfoFail, as does a null parse result.
                        myGuiderInfoView.getInfoSuccess(myGuiderInfo);
                    }else {
                        myGuiderInfoView.getInfoFail();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                    // Transport errors drop the exception and message and take the same fail path
                    // as a rejected body.
                    myGuiderInfoView.getInfoFail();
            }
        });
    }
}
