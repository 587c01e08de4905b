/*
 * Callbacks for fetching order details, delivered as an OrderDetailInfo object.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.OrderDetailInfo;

public interface OrderDetailView {
    void getOrderDetailSuccess(OrderDetailInfo orderDetailInfo);

    void getOrderDetailLoading();

    void getOrderDetailFail();
}
