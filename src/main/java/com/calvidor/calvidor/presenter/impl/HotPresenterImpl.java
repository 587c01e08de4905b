/*
 * Loads one page of hot items for a seller: the view is put in its loading state, HotModel sends
 * the request, and the callback parses the body into HotInfo for getHotSuccess or calls getHotFail
 * on a transport error.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.HotInfo;
import com.calvidor.calvidor.model.HotModel;
import com.calvidor.calvidor.presenter.HotPresenter;
import com.calvidor.calvidor.view.HotView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class HotPresenterImpl implements HotPresenter {
    private HotView hotView;
    private HotModel hotModel;
    public HotPresenterImpl(HotView hotView) {
        this.hotView=hotView;
        hotModel = new HotModel();
    }

    @Override
    public void getHotList(String greebyToken, String sellerId, String pageNo) {
        hotView.getHotLoading();
        hotModel.getHotList(greebyToken, sellerId, pageNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result=responseInfo.result;
                Log.i("tag",result+"----------result");
                // No status field is checked here; whatever Gson builds from the body, null for an
                // empty one, reaches the view as a success.
                HotInfo hotInfo= App.getGson().fromJson(result,HotInfo.class);
                hotView.getHotSuccess(hotInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Only the library's message is logged; the view gets no detail.
                Log.i("tag",s+"----------s");
                hotView.getHotFail();
            }
        });
    }
}
