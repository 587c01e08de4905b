package com.calvidor.calvidor.presenter;

/**
 * Presenter for the user's points, by choice type and id.
 */
public interface GetMyIntegralPresenter {

    // 获取我的积分
    void getMyInteralInfo(String greebyToken,int choiceType,int id);
}
