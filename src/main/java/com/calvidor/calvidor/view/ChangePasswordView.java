/*
 * Password-change callbacks; success passes a String info and failure passes nothing.
 */
package com.calvidor.calvidor.view;

public interface ChangePasswordView {
    void changePwdSuccess(String info);

    void changePwdLoading();

    void changePwdFail();
}
