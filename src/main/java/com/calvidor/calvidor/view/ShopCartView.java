/*
 * Four callback sets for the shopping cart: fetching the list, a single update, update-all, and
 * changing a commodity amount. Every success callback passes a ShopCartInfo, and every loading and
 * failure callback takes no arguments.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.ShopCartInfo;

public interface ShopCartView {
    void getShopCartListSuccess(ShopCartInfo shopCartInfo);

    void getShopCartListLoading();

    void getShopCartListFail();

    void updateShopCartSuccess(ShopCartInfo shopCartInfo);

    void updateShopCartLoading();

    void updateShopCartFail();

    void updateAllShopCartSuccess(ShopCartInfo shopCartInfo);

    void updateAllShopCartLoading();

    void updateAllShopCartFail();

    void upShopCartCommodityAmountSuccess(ShopCartInfo shopCartInfo);

    void upShopCartCommodityAmountLoading();

    void upShopCartCommodityAmountFail();
}
