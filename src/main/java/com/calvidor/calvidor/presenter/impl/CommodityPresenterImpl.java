/*
 * Sends commodity requests from the screens to CommodityModel and reports each outcome to one
 * view: the list, search, condition-ID, buy-now and product-by-pid requests. Each request method
 * starts an asynchronous call with an anonymous RequestCallBack. On success the response text is
 * logged, parsed with the Gson from App.getGson() into an entity, and handed to the view's success
 * method; the product-by-pid request also checks a flag first. A JsonSyntaxException or an HTTP
 * failure goes to the view's fail method. Every request except the commodity list first tells its
 * view to show loading, and each constructor fills only one view field, leaving the rest null.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.entity.CommodityInfo;
import com.calvidor.calvidor.entity.CommodityOfShareInfo;
import com.calvidor.calvidor.entity.CommoditySearchInfo;
import com.calvidor.calvidor.entity.CommoditySearchSecendInfo;
import com.calvidor.calvidor.model.CommodityModel;
import com.calvidor.calvidor.presenter.CommodityPresenter;
import com.calvidor.calvidor.ui.GetProductInfoByPidView;
import com.calvidor.calvidor.view.CommodityByConditionIDView;
import com.calvidor.calvidor.view.CommoditySearchView;
import com.calvidor.calvidor.view.CommodityView;
import com.calvidor.calvidor.view.OrderConfirmView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

public class CommodityPresenterImpl implements CommodityPresenter {
    /**
     * Created by every constructor, so any request method can use it whichever view the instance
     * serves.
     */
    private CommodityModel commodityModel;
    /**
     * Each of the five view fields is set by just one constructor. Only the methods that report to
     * that view may be called on an instance, since the others would reach a null field.
     */
    private CommodityView commodityView;
    private CommoditySearchView commoditySearchView;
    private CommodityByConditionIDView commodityByConditionIDView;
    private OrderConfirmView orderConfirmView;
    private GetProductInfoByPidView getProductInfoByPidView;

    /**
     * For a screen that calls getCommodityList.
     */
    public CommodityPresenterImpl(CommodityView commodityView) {
        this.commodityView = commodityView;
        commodityModel = new CommodityModel();
    }

    /**
     * For a screen that calls getSearchList.
     */
    public CommodityPresenterImpl(CommoditySearchView commoditySearchView) {
        this.commoditySearchView = commoditySearchView;
        commodityModel = new CommodityModel();
    }

    /**
     * For a screen that calls GetCommodityByConditionId.
     */
    public CommodityPresenterImpl(CommodityByConditionIDView commodityByConditionIDView) {
        this.commodityByConditionIDView = commodityByConditionIDView;
        commodityModel = new CommodityModel();
    }

    /**
     * For a screen that calls buyNow.
     */
    public CommodityPresenterImpl(OrderConfirmView orderConfirmView) {
        this.orderConfirmView = orderConfirmView;
        commodityModel = new CommodityModel();
    }

    /**
     * For a screen that calls getProductInfoByPid.
     */
    public CommodityPresenterImpl(GetProductInfoByPidView getProductInfoByPidView) {
        this.getProductInfoByPidView = getProductInfoByPidView;
        commodityModel = new CommodityModel();
    }

    /**
     * Pages through commodities by category, sort, seller and condition, with pageNo passed as a
     * string. Unlike the other requests here it sends no loading callback first, so any progress
     * display is left to the view.
     */
    @Override
    public void getCommodityList(String greebyToken, String categoryId, String sort, String sellerId, String conditionId, String pageNo) {
        commodityModel.getCommodityList(greebyToken, categoryId, sort, sellerId, conditionId, pageNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "------result------");
                Gson gson = App.getGson();
                CommodityInfo commodityInfo;
                // Only a JsonSyntaxException is caught. An empty body makes Gson return null,
                // which is passed to getCommodityListSuccess as is.
                try {
                    commodityInfo = gson.fromJson(result, CommodityInfo.class);
                } catch (JsonSyntaxException e) {
                    commodityView.getCommodityListFail();
                    return;
                }
                commodityView.getCommodityListSuccess(commodityInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The HttpException and message s are not passed on; the view only learns that the
                // list failed.
                commodityView.getCommodityListFail();
            }
        });

    }

    /**
     * Search data for one category. The loading state is shown before the request starts so the
     * view can replace it with either outcome.
     */
    @Override
    public void getSearchList(String greebyToken, String categoryId) {
        commoditySearchView.getCommoditySearchLoading();
        commodityModel.getSearchList(greebyToken, categoryId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "------result------");
                Gson gson = App.getGson();
                CommoditySearchInfo commoditySearchInfo;
                try {
                    commoditySearchInfo = gson.fromJson(result, CommoditySearchInfo.class);
                } catch (JsonSyntaxException e) {
                    commoditySearchView.getCommoditySearchFail();
                    return;
                }
                commoditySearchView.getCommoditySearchSuccess(commoditySearchInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "------s------");
                commoditySearchView.getCommoditySearchFail();
            }
        });

    }

    /**
     * Asks for the commodities matching one condition inside a category and delivers them as a
     * list rather than a wrapper entity.
     */
    @Override
    public void GetCommodityByConditionId(String greebyToken, String categoryId, String conditionId) {
        commodityByConditionIDView.CommodityByConditionIDLoading();
        commodityModel.GetCommodityByConditionId(greebyToken, categoryId, conditionId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "------result------");
                Gson gson = App.getGson();
                // The body is expected to be a bare JSON array, so a TypeToken is needed to keep
                // the element type; a plain class literal would not give CommoditySearchSecendInfo
                // elements. Any other body is a failure.
                List<CommoditySearchSecendInfo> list;
                try {
                    list = gson.fromJson(result, new TypeToken<List<CommoditySearchSecendInfo>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    commodityByConditionIDView.CommodityByConditionIDFail();
                    return;
                }

                // The list may be null when the body is empty, since Gson returns null for empty
                // input.
                commodityByConditionIDView.CommodityByConditionIDSuccess(list);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "------s------");
                commodityByConditionIDView.CommodityByConditionIDFail();
            }
        });
    }

    /**
     * Places an immediate purchase of num units of product pid with sn, all passed as strings, and
     * reports the resulting order to OrderConfirmView.
     */
    @Override
    public void buyNow(String greebyToken, String pid, String num, String sn) {
        orderConfirmView.getOrderConfirmLoading();

        commodityModel.buyNow(greebyToken, pid, num, sn, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "----result----");
                Gson gson = App.getGson();

                AddOrderInfo addOrderInfo;
                try {
                    addOrderInfo = gson.fromJson(result, AddOrderInfo.class);
                } catch (JsonSyntaxException e) {
                    orderConfirmView.getOrderConfirmFail();
                    return;
                }
                // This log reads the first product of the first order entry, when there is one; the
                // view handles a null answer, another flag and empty lists itself.
                if (addOrderInfo != null && addOrderInfo.getFlag() == 1 && addOrderInfo.getData().size() > 0
                        && addOrderInfo.getData().get(0).getProdList().size() > 0) {
                    Log.i("tag", addOrderInfo.getData().get(0).getProdList().get(0).getProduct_Name() + "---------name");
                }
                orderConfirmView.getOrderConfirmSuccess(addOrderInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "----s----");
                orderConfirmView.getOrderConfirmFail();
            }
        });
    }

    /**
     * Fetches one product by pid. Here a parse error is only printed, and the flag check below
     * decides which callback runs.
     */
    @Override
    public void getProductInfoByPid(String greebyToken, String pid) {
        getProductInfoByPidView.getProductInfoByPidLoading();
        commodityModel.getProductInfoByPid(greebyToken, pid, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "-------------------result------");
                Gson gson = App.getGson();
                // Starts as null so that a failed parse falls through to the fail branch.
                CommodityOfShareInfo commodityOfShareInfo = null;
                try {
                    commodityOfShareInfo = gson.fromJson(result, CommodityOfShareInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Only this request checks the server flag: a null or unreadable body or any flag
                // other than 1 goes to the fail callback, not success.
                if (commodityOfShareInfo != null && commodityOfShareInfo.getFlag() == 1) {
                    getProductInfoByPidView.getProductInfoByPidSuccess(commodityOfShareInfo);
                } else {
                    getProductInfoByPidView.getProductInfoByPidFail();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                getProductInfoByPidView.getProductInfoByPidFail();
            }
        });
    }
}
