package com.calvidor.calvidor.presenter;

/**
 * Presenter for sign-in records over a given number of days.
 */
public interface GetSignInListPresenter {

    // 获取签到数据
    void getSignlnListInfo(String greebyToken,int daynum);
}
