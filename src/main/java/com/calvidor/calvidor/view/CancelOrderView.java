/*
 * Loading, success and failure callbacks for cancelling an order; none of them carries data.
 */
package com.calvidor.calvidor.view;

public interface CancelOrderView {
    void cancelOrderSucccess();
    void cancelOrderFail();
    void cancelOrderLoading();
}
