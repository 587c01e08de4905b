/*
 * Sends collection requests through CollectModel and reports the results to one of two views.
 * Which view is set depends on the constructor. Listing parses the body as a JSON array of
 * CollectInfo. Cancel and add treat a reply whose "data" field is the empty string as success, and
 * anything else as failure. Only add shows a loading state before its request.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.google.gson.reflect.TypeToken;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.CollectInfo;
import com.calvidor.calvidor.model.CollectModel;
import com.calvidor.calvidor.presenter.CollectPresenter;
import com.calvidor.calvidor.view.AddCollectView;
import com.calvidor.calvidor.view.CollectView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPresenterImpl implements CollectPresenter {

    /**
     * Set only by the CollectView constructor. getCollect and CancelCollect report here.
     */
    private CollectView collectView;
    private CollectModel collectModel;
    /**
     * Set only by the AddCollectView constructor. addlCollect reports here, and with the other
     * constructor this field stays null.
     */
    private AddCollectView addCollectView;

    public CollectPresenterImpl(CollectView collectView) {
        this.collectView = collectView;
        collectModel = new CollectModel();

    }

    public CollectPresenterImpl(AddCollectView addCollectView) {
        this.addCollectView = addCollectView;
        collectModel = new CollectModel();
    }

    @Override
    public void getCollect(String greebyToken, int pageSize, int pageNo) {
        collectModel.getCollect(greebyToken, pageSize, pageNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // An empty body is reported as failure before any parsing. Any other body must be
                // a JSON array that maps to CollectInfo.
                if (StrUtil.isEmpty(result)) {
                    collectView.getCollectFail();
                } else {
                    // The anonymous TypeToken subclass keeps the generic List<CollectInfo> type,
                    // which a plain class literal loses to erasure. This lets Gson build the
                    // list's elements as CollectInfo.
                    Type type = new TypeToken<List<CollectInfo>>() {
                    }.getType();
                    List<CollectInfo> collectInfoList = App.getGson().fromJson(result, type);
                    collectView.getCollectSuccess(collectInfoList);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag",s+"=======*******onFailure********====");
                collectView.getCollectFail();
            }
        });
    }

    @Override
    public void CancelCollect(String greebyToken, String pIds, int flag, int position) {
        collectModel.CancelCollect(greebyToken, pIds, flag, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag",result+"_-------------CancelCollect--------result");
                // Stays null only when the body is not a JSON object, and that case falls through
                // to CancelFail.
                String data=null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    data = jsonObject.optString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString returns "" when "data" is absent. So {} and {"data":""} both count as
                // success, while {"data":"x"} fails.
                if(data!=null&&data.equals("")){
                    collectView.CancelSuccess(position);
                }else{
                    collectView.CancelFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                collectView.CancelFail();
            }
        });
    }

    @Override
    public void addlCollect(String greebyToken, String pIds, int flag) {
        // Only adding shows a loading state, because CancelCollect calls no loading method.
        addCollectView.addCollectLoading();
        collectModel.addCollect(greebyToken, pIds, flag, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag",result+"--------------CancelCollect--------result");
                String data=null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    data = jsonObject.optString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
               // Uses the same rule as cancel. An empty or missing "data" means success, and a
               // non-JSON body leaves data null and fails.
               if(data!=null&&data.equals("")){
                   addCollectView.addCollectSuccess();
               }else{
                   addCollectView.addCollectFail();
               }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                addCollectView.addCollectFail();
            }
        });
    }
}
