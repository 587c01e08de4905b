/*
 * Callbacks for getting a verify code; success passes the code as a String.
 */
package com.calvidor.calvidor.view;

public interface VerifyCodeView {

    void GetVerifyCodeSuccess(String verifyCode);

    void GetVerifyCodeFail();
}
