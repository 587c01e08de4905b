/*
 * Fetches the category list and reports it to KindView: the view is told loading, KindModel sends
 * the request, and the callback parses the body into Kind for getKindListSuccess. It calls
 * getKindListFail on a transport error or on a body that is not valid JSON.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.Kind;
import com.calvidor.calvidor.model.KindModel;
import com.calvidor.calvidor.presenter.KindPresenter;
import com.calvidor.calvidor.view.KindView;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class KindPresenterImpl implements KindPresenter {
    private KindModel kindModel;
    public KindView kindView;

    public KindPresenterImpl(KindView kindView) {
        this.kindView=kindView;
        kindModel = new KindModel();
    }

    @Override
    public void getKindList() {
        kindView.getKindListLoading();
        kindModel.getKindList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Log.i("tag",result+"-----------------");
                Kind kind;
                // Catching JsonSyntaxException sends malformed bodies to the fail path, and the
                // return keeps getKindListSuccess from also being called.
                try {
                    kind= App.getGson().fromJson(result,Kind.class);
                } catch (JsonSyntaxException e) {
                    kindView.getKindListFail();
                    return;
                }
                Log.i("tag",(kind==null)+"--------kind---onSuccess-----");
                // A null Kind from an empty body still reaches the success callback, as the log
                // line above records.
                kindView.getKindListSuccess(kind);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"----------s-------");
                kindView.getKindListFail();
            }
        });
    }
}
