/*
 * Loads coupon data for two screens through CouponModel: the paged coupon list for CouponView, and
 * the home-page coupon list plus claiming a coupon by id for IndexCouponView. The paged list is
 * read by hand with org.json into CouponInfo objects, the home-page list is parsed with Gson, and
 * the claim only reads an error flag from the body. Each request first shows the view's loading
 * state and then ends in its success or fail call. Each constructor sets only one view, so an
 * instance built for CouponView may call only getCouponList, and one built for IndexCouponView
 * only the other two methods.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.CouponInfo;
import com.calvidor.calvidor.entity.IndexCouponInfo;
import com.calvidor.calvidor.model.CouponModel;
import com.calvidor.calvidor.presenter.CouponPresenter;
import com.calvidor.calvidor.view.CouponView;
import com.calvidor.calvidor.view.IndexCouponView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponPresenterImpl implements CouponPresenter {

    private CouponView couponView;
    private CouponModel couponModel;
    private IndexCouponView indexCouponView;

    public CouponPresenterImpl(CouponView couponView) {
        this.couponView = couponView;
        couponModel = new CouponModel();
    }

    public CouponPresenterImpl(IndexCouponView indexCouponView) {
        this.indexCouponView = indexCouponView;
        couponModel = new CouponModel();
    }

    /**
     * 请求优惠券列表
     */
    @Override
    public void getCouponList(String greebyToken, int cardType, int pageSize, int pageNo) {
        // cardType, pageSize and pageNo go to the model unchanged. The loading state is shown
        // before the call so the view can clear it in either callback.
        couponView.getCouponLoading();
        couponModel.getCouponList(greebyToken, cardType, pageSize, pageNo, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "++++++++++++result");
                // An empty body, or one that is not JSON or has no Contents, counts as failure.
                if (!StrUtil.isEmpty(result)) {
                    Log.i("tag", result + "++++++++++++result");
                    // Filled completely before the view sees it. A JSON error part-way through
                    // discards the entries read so far, and the view gets only the fail call.
                    List<CouponInfo> couponInfos = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(result);
                        // getJSONArray throws when Contents is missing.
                        JSONArray array = object.getJSONArray("Contents");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject childObject = (JSONObject) array.get(i);
                            CouponInfo couponInfo = new CouponInfo();
                            // The opt getters do not throw on a missing field: a missing string
                            // becomes an empty string and a missing number becomes 0, so such a
                            // coupon is still listed.
                            String ValidityStartTime = childObject.optString("ValidityStartTime");
                            String ValidityEndTime = childObject.optString("ValidityEndTime");
                            int MinOrderAmout = childObject.optInt("MinOrderAmout");
                            int Amount = childObject.optInt("Amount");
                            String TypeName = childObject.optString("TypeName");
                            String CardNo = childObject.optString("CardNo");
                            couponInfo.setAmount(Amount);
                            couponInfo.setValidityEndTime(ValidityEndTime);
                            couponInfo.setValidityStartTime(ValidityStartTime);
                            couponInfo.setCardNo(CardNo);
                            couponInfo.setTypeName(TypeName);
                            // The minimum order amount is stored as text, so a missing value shows
                            // as "0".
                            couponInfo.setMinOrderAmout(MinOrderAmout + "");

                            // TypeValueName is read only when present and not JSON null. Its
                            // elements are joined with no separator, so ["A","B"] becomes "AB". A
                            // value that is not an array throws and fails the whole list, and a
                            // coupon without it never gets setTypeValueName called.
                            if (!childObject.isNull("TypeValueName")) {
                                JSONArray discripArray = childObject.getJSONArray("TypeValueName");
                                String discrip = "";
                                for (int j = 0; j < discripArray.length(); j++) {
                                    discrip = discrip + discripArray.get(j);
                                    Log.i("tag", "---------discrip---------" + discrip);
                                }
                                couponInfo.setTypeValueName(discrip);
                            }
                            couponInfos.add(couponInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        couponView.getCouponFail();
                        return;
                    }
                    Log.i("tag", "----************************-----getCouponSuccess---------");
                    couponView.getCouponSuccess(couponInfos);
                    Log.i("tag", "----************************-----getCouponSuccess------2---");
                } else {
                    Log.i("tag", "++++++++getCouponFail++++isEmpty");
                    couponView.getCouponFail();
                }


            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "---------------------s");
                Log.i("tag", "----onFailure---onFailure----onFailure----onFailure-----s");
                // The view gets the same fail call as for an empty or unreadable body.
                couponView.getCouponFail();
            }
        });
    }

    /**
     * s首页优惠券列表
     */
    @Override
    public void getIndexCouponList(String greebyToken) {
        // Home-page list. Its loading state goes to IndexCouponView, which also receives the claim
        // results from getCoupon.
        indexCouponView.getIndexCouponLoading();
        couponModel.getIndexCouponList(greebyToken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "-----result--------------");
                Gson gson = App.getGson();
                IndexCouponInfo indexCouponInfo;
                try {
                    // Malformed JSON is a failure. An empty body gives null, which is still passed
                    // on as a success.
                    indexCouponInfo = gson.fromJson(result, IndexCouponInfo.class);
                } catch (JsonSyntaxException e) {
                    indexCouponView.getIndexCouponFail();
                    return;
                }
                indexCouponView.getIndexCouponSuccess(indexCouponInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "-----s--------------");
                indexCouponView.getIndexCouponFail();
            }
        });
    }

    /**
     * 一键领取
     */
    @Override
    public void getCoupon(String greebyToken, String id) {
        // The claim has its own loading, success and fail methods on IndexCouponView, apart from
        // the home-page list ones.
        indexCouponView.getCouponLoading();
        couponModel.getCoupon(greebyToken, id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "-----------result");
                // A refusal comes back with "IsError" set; a body that is not JSON is no claim either.
                try {
                    // optBoolean gives false when IsError is missing, so {} or {"IsError":false}
                    // counts as a successful claim, while {"IsError":true} fails.
                    if (new JSONObject(result).optBoolean("IsError")) {
                        indexCouponView.getCouponFail();
                    } else {
                        indexCouponView.getCouponSuccess();
                    }
                } catch (JSONException e) {
                    indexCouponView.getCouponFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "-----------s");
                indexCouponView.getCouponFail();
            }
        });
    }
}
