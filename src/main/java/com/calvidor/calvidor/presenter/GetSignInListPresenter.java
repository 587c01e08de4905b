package com.calvidor.calvidor.presenter;

/**
 * Presenter for the sign-in records of a month, counted back from this one.
 */
public interface GetSignInListPresenter {

    // 获取签到数据
    void getSignlnListInfo(String greebyToken,int monthReduce);
}
