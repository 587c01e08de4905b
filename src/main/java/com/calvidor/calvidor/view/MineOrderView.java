/*
 * Callbacks for fetching the order list as one OrderInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.OrderInfo;

public interface MineOrderView {
    void getOrderListSuccess(OrderInfo orderInfo);

    void getOrderListFail();

    void getOrderLoading();
}
