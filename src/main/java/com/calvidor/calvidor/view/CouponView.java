/*
 * Callbacks for fetching coupons; success delivers them as a List of CouponInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.CouponInfo;

import java.util.List;

public interface CouponView {
    void getCouponSuccess(List<CouponInfo> couponInfo);

    void getCouponLoading();

    void getCouponFail();
}
