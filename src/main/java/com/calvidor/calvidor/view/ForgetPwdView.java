/*
 * Callbacks for getting a verify code, which has no loading state, and for setting a new password
 * with an int result.
 */
package com.calvidor.calvidor.view;

public interface ForgetPwdView {

    void GetVerifyCodeSuccess(String verifyCode);

    void GetVerifyCodeFail();

    void setNewPasswordSuccess(int isResult);

    void setNewPasswordLoading();

    void setNewPasswordFail();
}
