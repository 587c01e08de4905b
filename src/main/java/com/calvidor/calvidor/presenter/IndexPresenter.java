/*
 * Contract for loading home-page data either by a visitor code or by a token, and for setting a
 * guide by code.
 */
package com.calvidor.calvidor.presenter;

public interface IndexPresenter {

    /**
     * 从登录界面获取首页数据
     */
    void visitorLoginByCode(String code);

    /**
     * 获取首页数据
     */
    void getIndexInfo(String greebyToken);

    /**
     * 获取导购员验证码
     */
    void SetGuiderByCode(String greebyToken, String code);

}
