/*
 * Two callback sets: confirming an order, whose success passes an AddOrderInfo, and submitting an
 * order, whose success passes a SubmitOrderInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.entity.SubmitOrderInfo;

public interface OrderConfirmView {
    void getOrderConfirmSuccess(AddOrderInfo addOrderInfo);

    void getOrderConfirmLoading();

    void getOrderConfirmFail();

    void submitOrderSuccess(SubmitOrderInfo submitOrderInfo);

    void submitOrderLoading();

    void submitOrderFail();
}
