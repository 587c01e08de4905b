/*
 * Contract for changing a password with the old one, for requesting a verify code, and for setting
 * a new password with that code.
 */
package com.calvidor.calvidor.presenter;

public interface PasswordPresenter {

    //重置密码
    void changePwd(String greebytoken, String oldPwd, String newPwd);

    // 获取验证码
    void GetVerifyCode(String mobile, String imei, String type);

    // 设置新密码
    void setNewPassword(String greebytoken ,String imei, String loginName, String pwd, String verification);

}
