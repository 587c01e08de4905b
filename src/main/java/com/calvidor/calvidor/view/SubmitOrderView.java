/*
 * Callbacks for submitting an order; unlike the submit callbacks in OrderConfirmView, this success
 * passes no data.
 */
package com.calvidor.calvidor.view;

public interface SubmitOrderView {
    void submitOrderSuccess();

    void submitOrderLoading();

    void submitOrderFail();
}
