package com.calvidor.calvidor.presenter;

/**
 * Presenter for points orders, paged by page number.
 */
public interface GetIntegralOrderPresenter {

    // 获取积分订单
    void getIntegralOrderInfo(String greebyToken,int pageNo);

}
