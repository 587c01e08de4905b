package com.calvidor.calvidor.presenter;

/**
 * Presenter for points orders, by id.
 */
public interface GetIntegralOrderPresenter {

    // 获取积分订单
    void getIntegralOrderInfo(String greebyToken,int id);

}
