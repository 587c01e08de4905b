/*
 * Two callback sets: getting a coupon, which carries no data, and fetching index coupon data,
 * delivered as IndexCouponInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.IndexCouponInfo;

public interface IndexCouponView {
    void getCouponSuccess();

    void getCouponLoading();

    void getCouponFail();

    void getIndexCouponSuccess(IndexCouponInfo indexCouponInfo);

    void getIndexCouponLoading();

    void getIndexCouponFail();
}
