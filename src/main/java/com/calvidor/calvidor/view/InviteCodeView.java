package com.calvidor.calvidor.view;

/**
 * Callbacks for getting an invite code.
 */
public interface InviteCodeView {

    /**
     * Success passes the code, its area id and the area name.
     */
    void GetInviteCodeSuccess(String code, int areaId, String areaName);

    void GetInviteCodeFail();
}
