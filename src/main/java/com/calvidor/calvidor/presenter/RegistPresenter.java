package com.calvidor.calvidor.presenter;

/**
 * Presenter for registration. Regist takes no token.
 */
public interface RegistPresenter {

    // 获取验证码
    void GetVerifyCode(String greebytoken, String phone, String randomCode);

    // 验证邀请码，获取地址信息
    void byInviteCodeGetArea(String greebytoken, String inviteCode);

    // 获取邀请码
    void GetInviteCode(String greebytoken);

    // 注册
    void Regist(String phone, String password, String code, String inviteCode, String sellerGuid, String areaID);
}
