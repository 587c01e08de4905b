/*
 * Connects the cart, product-detail and payment screens to ShopCartModel. Each constructor stores
 * one view, and each method reports to one fixed view. getShopCartList and the three update
 * methods use shopCartView, addShopCart and getCartAmount use commodityDetailView, and buyNow and
 * payNotify use payView, so a presenter serves only the methods that match its constructor. The
 * update methods share one pattern: a reply whose "Flag" is true carries a "Carts" object that
 * Gson maps onto a ShopCartInfo, which is then handed to the view.
 */
package com.calvidor.calvidor.presenter.impl;

import android.util.Log;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.entity.ShopCartInfo;
import com.calvidor.calvidor.model.ShopCartModel;
import com.calvidor.calvidor.presenter.ShopCartPresenter;
import com.calvidor.calvidor.view.AddShopCartView;
import com.calvidor.calvidor.view.CommodityDetailView;
import com.calvidor.calvidor.view.PayView;
import com.calvidor.calvidor.view.ShopCartView;
import com.calvidor.calvidor.view.SubmitOrderView;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartPresenterImpl implements ShopCartPresenter {
    private ShopCartView shopCartView;
    private ShopCartModel cartModel;
    private CommodityDetailView commodityDetailView;
    private SubmitOrderView submitOrderView;
    private AddShopCartView addShopCartView;
    private PayView payView;

    /**
     * Each constructor also creates its own ShopCartModel; the view fields it does not set stay
     * null.
     */
    public ShopCartPresenterImpl(ShopCartView shopCartView) {
        this.shopCartView = shopCartView;
        cartModel = new ShopCartModel();
    }

    public ShopCartPresenterImpl(CommodityDetailView commodityDetailView) {
        this.commodityDetailView = commodityDetailView;
        cartModel = new ShopCartModel();
    }

    public ShopCartPresenterImpl(PayView payView) {
        this.payView = payView;
        cartModel = new ShopCartModel();
    }

    @Override
    public void getShopCartList(String greebyToken) {
        // Unlike the update methods below, no loading call comes before this request, and the
        // whole body, not a "Carts" sub-object, is mapped onto ShopCartInfo.
        cartModel.getShopCartList(greebyToken, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "----------------result");

                ShopCartInfo shopCartInfo;
                try {
                    shopCartInfo = App.getGson().fromJson(result, ShopCartInfo.class);
                } catch (JsonSyntaxException e) {
                    // Only a body that Gson rejects is a failure; the return stops it from also
                    // reaching the success call.
                    shopCartView.getShopCartListFail();
                    return;
                }
                shopCartView.getShopCartListSuccess(shopCartInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "---****************----s------------");
                shopCartView.getShopCartListFail();
            }
        });
    }

    @Override
    public void updateShopCart(String greebyToken, String id, int isSelect) {
        shopCartView.updateShopCartLoading();
        cartModel.updateShopCart(greebyToken, id, isSelect, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                ShopCartInfo shopCartInfo = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean gives false for a missing or non-boolean "Flag", so a reply
                    // without it is a failure; the string "true" is accepted as true.
                    boolean flagBool = jsonObject.optBoolean("Flag");
                    if (!flagBool) {

                        shopCartView.updateShopCartFail();
                        return;
                    }
                    // getJSONObject throws if "Carts" is missing or not an object, and the catch
                    // turns that into updateShopCartFail; toString turns the sub-object back into
                    // text so that Gson parses only that part.
                    JSONObject cartsObj = jsonObject.getJSONObject("Carts");
                    shopCartInfo = App.getGson().fromJson(cartsObj.toString(), ShopCartInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    shopCartView.updateShopCartFail();
                    return;
                }

                // Reached only when Flag was true and Carts was an object.
                shopCartView.updateShopCartSuccess(shopCartInfo);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "---****************----s------------");
                shopCartView.updateShopCartFail();
            }
        });

    }

    @Override
    public void updateAllShopCart(String greebyToken, int isSelect) {
        shopCartView.updateAllShopCartLoading();
        // Same Flag and Carts handling as updateShopCart, with its own loading, fail and success
        // view methods.
        cartModel.updateAllShopCart(greebyToken, isSelect, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                ShopCartInfo shopCartInfo = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean flagBool = jsonObject.optBoolean("Flag");
                    if (!flagBool) {
                        shopCartView.updateAllShopCartFail();
                        return;
                    }
                    JSONObject cartsObj = jsonObject.getJSONObject("Carts");
                    shopCartInfo = App.getGson().fromJson(cartsObj.toString(), ShopCartInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    shopCartView.updateAllShopCartFail();
                    return;
                }


                shopCartView.updateAllShopCartSuccess(shopCartInfo);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "---****************----s------------");
                shopCartView.updateAllShopCartFail();
            }
        });


    }

    @Override
    public void updateShopCartCommodityAmount(String greebyToken, String idstr, String buyNum) {
        shopCartView.upShopCartCommodityAmountLoading();
        // idstr and buyNum go to the model as strings, and the reply follows the same Flag and
        // Carts rules as updateShopCart.
        cartModel.updateShopCartCommodityAmount(greebyToken, idstr, buyNum, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "-------result---------");
                JSONObject jsonObject = null;
                ShopCartInfo shopCartInfo = null;
                try {
                    jsonObject = new JSONObject(result);

                    boolean flagBool = jsonObject.optBoolean("Flag");
                    if (!flagBool) {

                        shopCartView.upShopCartCommodityAmountFail();
                        return;
                    }

                    JSONObject cartsObj = jsonObject.getJSONObject("Carts");
                    shopCartInfo = App.getGson().fromJson(cartsObj.toString(), ShopCartInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    shopCartView.upShopCartCommodityAmountFail();
                    return;
                }

                shopCartView.upShopCartCommodityAmountSuccess(shopCartInfo);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("tag", s + "-------ssss---------");
                shopCartView.upShopCartCommodityAmountFail();
            }
        });

    }

    @Override
    public void addShopCart(String greebyToken, String PID, int BuyNum, String SN) {

        commodityDetailView.addShopCartLoading();
        cartModel.addShopCart(greebyToken, PID, BuyNum, SN, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String result = responseInfo.result;
                Log.i("tag", result + "-------------");
                // Stays -1 when the body is not a JSON object; otherwise the upper-case "Code"
                // value is passed on, 0 if it is missing or non-numeric, e.g. {"Code":1} gives 1.
                int code = -1;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.optInt("Code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                commodityDetailView.addShopCartSuccess(code);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                commodityDetailView.addShopCartFail();
            }
        });

    }

    /**
     * The parameters are final so that the callback below can compare the reply against orderId.
     */
    @Override
    public void buyNow(final String payid, final String app_id, final String appenv, final String orderId, final String buyerId, final String amount, final String step) {
        payView.payLoading();
        cartModel.buyNow(payid, app_id, appenv, orderId, buyerId, amount, step, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "---------result----------");

                // For orderId "A1", a reply of {"orderId":"A1"} gives paySuccess and
                // {"orderId":"B2"} gives payFail; a body that is not JSON also ends in payFail
                // through the catch.
                try {
                    // the payment page answers with the order it took; any other answer is a refusal
                    if (orderId.equals(new JSONObject(result).optString("orderId"))) {
                        payView.paySuccess();
                    } else {
                        payView.payFail();
                    }
                } catch (JSONException e) {
                    payView.payFail();
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                payView.payFail();
            }
        });
    }

    /**
     * Only orderId is final because it is the only argument the callback reads; the outcome logic
     * matches buyNow, with the notify variants of the view methods.
     */
    @Override
    public void payNotify(String payid, String app_id, String appenv, final String orderId, String buyerId, String amount, String buyer_email, String trade_no, String step) {
        payView.payNotifyLoading();
        cartModel.payNotify(payid, app_id, appenv, orderId, buyerId, amount, buyer_email, trade_no, "2", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                Log.i("tag", result + "----------------");
                try {
                    // as with the payment, the page answers with the order whose payment it took
                    if (orderId.equals(new JSONObject(result).optString("orderId"))) {
                        payView.payNotifySuccess();
                    } else {
                        payView.payNotifyFail();
                    }
                } catch (JSONException e) {
                    payView.payNotifyFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                payView.payNotifyFail();
            }
        });
    }

    @Override
    public void getCartAmount(String greebyToken) {

        cartModel.getCartAmount(greebyToken, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                Log.i("tag", result + "---------------result");
                // Only a body that parses reaches the view: commodityDetailView gets the "data"
                // count, 0 if missing or non-numeric, so {"data":3} shows 3, and a non-JSON body
                // makes no view call.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int nubmer = jsonObject.optInt("data");
                    commodityDetailView.getCartAmountSuccess(nubmer);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
