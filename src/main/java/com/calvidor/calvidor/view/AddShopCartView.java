/*
 * Callbacks for adding to the shopping cart; success carries an int status.
 */
package com.calvidor.calvidor.view;

public interface AddShopCartView {
    void addShopCartSuccess(int status);

    void addShopCartLoading();

    void addShopCartFail();
}
