/*
 * Two callback sets share this interface: adding to the cart, whose success passes an int status,
 * and fetching the cart amount as an int.
 */
package com.calvidor.calvidor.view;

public interface CommodityDetailView {
    void addShopCartSuccess(int status);

    void addShopCartLoading();

    void addShopCartFail();

    void getCartAmountSuccess(int amount);

    void getCartAmountLoading();

    void getCartAmountFail();
}
