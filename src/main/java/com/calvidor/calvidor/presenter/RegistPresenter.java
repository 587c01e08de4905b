/*
 * Contract for registration: requesting a verify code and an invite code, checking an invite code
 * for its area data, and registering with both codes.
 */
package com.calvidor.calvidor.presenter;

public interface RegistPresenter {

    // 获取验证码
    void GetVerifyCode(String mobile, String imei, String type);

    // 验证邀请码，获取地址信息
    void byInviteCodeGetArea(String greebytoken, String inviteCode);

    // 获取邀请码
    void GetInviteCode(String mobile);

    // 注册
    void Regist(String account, String password, String imei, String location, String inviteCode, String verifyCode);
}
