/*
 * Callbacks reporting a product lookup by pid: loading, success with a CommodityOfShareInfo, or
 * failure.
 */
package com.calvidor.calvidor.ui;

import com.calvidor.calvidor.entity.CommodityOfShareInfo;

public interface GetProductInfoByPidView {
    void getProductInfoByPidSuccess(CommodityOfShareInfo commodityOfShareInfo);
    void getProductInfoByPidFail();
    void getProductInfoByPidLoading();
}
