/*
 * Callbacks for registration, verify-code fetching, invite-code area lookup and invite-code
 * fetching. Registration success and registration failure both pass a String message.
 */
package com.calvidor.calvidor.view;

import java.util.Map;

public interface RegistView {
    void RegistSuccess(String msg);

    void RegistLoading();

    void RegistFail(String msg);

    void GetVerifyCodeSuccess(String verifyCode);

    void GetVerifyCodeFail();

    /**
     * The area data arrives as a raw String-to-Object map rather than as a typed entity.
     */
    void byInviteCodeGetAreaSuccess(Map<String, Object> areaMap);

    void byInviteCodeGetAreaLoading();

    void byInviteCodeGetAreaFail();

    /**
     * Same shape as InviteCodeView: code, area id and area name.
     */
    void GetInviteCodeSuccess(String code, int areaId, String areaName);

    void GetInviteCodeFail();
}
