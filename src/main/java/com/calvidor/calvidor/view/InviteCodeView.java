package com.calvidor.calvidor.view;

/**
 * Callbacks for getting an invite code.
 */
public interface InviteCodeView {

    /**
     * Success passes the code, its expiry in days and a share URL.
     */
    void GetInviteCodeSuccess(String invitationCode, int expireDays, String shareUrl);

    void GetInviteCodeFail();
}
