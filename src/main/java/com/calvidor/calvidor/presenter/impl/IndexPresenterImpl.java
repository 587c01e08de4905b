/*
 * Handles three requests on IndexModel: home screen data, binding a guide by invite code, and
 * visitor login by code. Each callback parses JSON with the shared Gson from App and calls back
 * into a view. Which view is held depends on the constructor: the IndexView one serves
 * getIndexInfo and SetGuiderByCode, and the VistorLoginByCodeView one serves visitorLoginByCode,
 * while the other view field stays null. Each method must therefore be called only on an instance
 * built with its own view.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.google.gson.Gson;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.IndexGsonInfo;
import com.calvidor.calvidor.entity.IndexSetGuiderInfo;
import com.calvidor.calvidor.entity.LoginInfo;
import com.calvidor.calvidor.model.IndexModel;
import com.calvidor.calvidor.presenter.IndexPresenter;
import com.calvidor.calvidor.view.IndexView;
import com.calvidor.calvidor.view.SetGuiderView;
import com.calvidor.calvidor.view.VistorLoginByCodeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class IndexPresenterImpl implements IndexPresenter {
    private IndexView indexView;
    private IndexModel indexModel;
    private VistorLoginByCodeView vistorLoginByCodeView;
    private SetGuiderView setGuiderView;

    public IndexPresenterImpl(IndexView indexView) {
        this.indexView=indexView;
        indexModel=new IndexModel();
    }
    public IndexPresenterImpl(VistorLoginByCodeView vistorLoginByCodeView) {
        this.vistorLoginByCodeView=vistorLoginByCodeView;
        indexModel=new IndexModel();
    }

    @Override
    public void getIndexInfo(String greebyToken) {
        // Unlike the other two methods, getIndexInfo sends no loading call to the view before the
        // request.
        indexModel.getIndexInfo(greebyToken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                // An empty body is only logged, so the view then gets neither getIndexSuccess nor
                // getIndexFail.
                if (StrUtil.isEmpty(result)){
                    Log.i("tag","--------getIndexInfo----null------------");
                }else {
                    IndexGsonInfo indexGsonInfo= App.getGson().fromJson(result,IndexGsonInfo.class);
                    // Code 0 marks success. For example, a body with code 0 goes to
                    // getIndexSuccess, while code 1, or a body that parses to null, goes to
                    // getIndexFail.
                    if (indexGsonInfo!=null&&indexGsonInfo.getCode()==0){
                        indexView.getIndexSuccess(indexGsonInfo);
                    }else {
                        indexView.getIndexFail();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                indexView.getIndexFail();
            }
        });
    }

    @Override
    public void SetGuiderByCode(String greebyToken, String inviteCode) {
        indexView.SetGuiderByCodeLoading();
        indexModel.SetGuiderByCode(greebyToken, inviteCode, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result =responseInfo.result;
                Log.i("tag",result+"-----result-------");
                IndexSetGuiderInfo setGuiderInfo= App.getGson().fromJson(result,IndexSetGuiderInfo.class);
                // The parsed result reaches the view unchecked, so reading its status is left to
                // SetGuiderByCodeSuccess.
                indexView.SetGuiderByCodeSuccess(setGuiderInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"-------s-----");
                // The view gets a fixed message rather than the library's message, which is only
                // logged.
                indexView.SetGuiderByCodeFail("设置导购失败");
            }
        });
    }

    @Override
    public void visitorLoginByCode(String code) {
        vistorLoginByCodeView.VistorLoginByCodeLoading();
        indexModel.visitorLoginByCode(code, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Gson gson=App.getGson();
                Log.i("tag","----------result");
                LoginInfo loginInfo=gson.fromJson(result,LoginInfo.class);
                Log.i("tag",(loginInfo==null)+"----------result");
                // The ternary keeps the log line from dereferencing a null loginInfo when it reads
                // the area info.
                Log.i("tag",(loginInfo==null?null:loginInfo.getAreaInfo())+"----------result");
                // Only a null LoginInfo counts as failure here; unlike getIndexInfo, there is no
                // code check on the parsed result.
                if (loginInfo==null){
                    vistorLoginByCodeView.VistorLoginByCodeFail();
                }else {
                    vistorLoginByCodeView.VistorLoginByCodeSuccess(loginInfo);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                vistorLoginByCodeView.VistorLoginByCodeFail();
            }
        });
    }
}
