package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.FillCutInfo;
import com.calvidor.calvidor.entity.SeckKillInfo;
import com.calvidor.calvidor.model.YoiHuiModel;
import com.calvidor.calvidor.presenter.YouHuiPresenter;
import com.calvidor.calvidor.view.FillCutView;
import com.calvidor.calvidor.view.QuickKillView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * Each instance serves one view: the constructor used decides whether quickKillView or fillCutView
 * is set, and the other stays null.
 */
public class YouHuiPresenterImpl implements YouHuiPresenter {

    private          QuickKillView quickKillView;
    private          YoiHuiModel   yoiHuiModel;
    private FillCutView fillCutView;

    public YouHuiPresenterImpl(QuickKillView quickKillView) {
        this.quickKillView = quickKillView;
        yoiHuiModel = new YoiHuiModel();
    }

    @Override
    public void getQuickKillList(String greebyToken, String start, String end, String P) {
        // The response body is parsed as a bare JSON array of SeckKillInfo; any other body is a
        // failure.
        yoiHuiModel.getQuickKillList(greebyToken, start, end, P, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String           s      = responseInfo.result;
                Log.i("tag",s+"-----result-----");
                List<SeckKillInfo> list   = null;
                try {
                    list = App.getGson().fromJson(s,  new TypeToken<List<SeckKillInfo>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An empty body gives a null list, and one that is not an array none: no list to show.
                if (list == null) {
                    quickKillView.getQuickKillFail();
                    return;
                }
                quickKillView.getQuickKillSuccess(list);
                Log.i("tag", list.size()+"------list------");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s+"-----s-----");

                quickKillView.getQuickKillFail();
            }
        });
    }

    /**
     * Use this constructor only for getFillCut; calling getQuickKillList on this instance would
     * dereference the null quickKillView.
     */
    public YouHuiPresenterImpl(FillCutView fillCutView) {
        this.fillCutView = fillCutView;
        yoiHuiModel = new YoiHuiModel();
    }

    @Override
    public void getFillCut(String greebyToken) {
        yoiHuiModel.getFillCutEvent(greebyToken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String           result      = responseInfo.result;
                Log.i("tag", result+"----------result");
                // The fill-cut body must also be a top-level JSON array (any other body is a
                // failure); an empty body gives a null list that is passed straight to the view.
                List<FillCutInfo> list;
                try {
                    list = App.getGson().fromJson(result,new TypeToken<List<FillCutInfo>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    fillCutView.getFillCutEventFail();
                    return;
                }
                fillCutView.getFillCutEventSuccess(list);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                fillCutView.getFillCutEventFail();
            }
        });
    }

}
