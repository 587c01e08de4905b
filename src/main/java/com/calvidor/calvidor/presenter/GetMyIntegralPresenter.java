package com.calvidor.calvidor.presenter;

/**
 * Presenter for the user's points, paged by size and number.
 */
public interface GetMyIntegralPresenter {

    // 获取我的积分
    void getMyInteralInfo(String greebyToken,int pageSize,int pageNo);
}
