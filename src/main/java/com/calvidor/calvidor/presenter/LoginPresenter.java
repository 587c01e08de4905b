package com.calvidor.calvidor.presenter;

/**
 * Presenter for phone login and visitor-code login.
 */
public interface LoginPresenter {

    /**
     * 登录
     * @param phone
     * @param password
     */
    void login(String phone, String password);

    /**
     * 输入游客码登录
     */
    void vistorLogin(String areaId);
}
