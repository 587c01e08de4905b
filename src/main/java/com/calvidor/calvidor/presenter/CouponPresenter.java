/*
 * Contract for paged coupon lists by card type, for the home-page coupon list, and for claiming
 * one coupon by id.
 */
package com.calvidor.calvidor.presenter;

public interface CouponPresenter {

    /**
     * 获取优惠劵列表
     */
    void getCouponList(String greebyToken, int cardType, int pageSize, int pageNo);

    /**
     * 获取首页优惠劵信息
     */
    void getIndexCouponList(String greebyToken);

    /**
     * 领取优惠劵
     */
    void getCoupon(String greebyToken, String couponId);
}
