/*
 * Callbacks for setting a new password; none of them takes arguments.
 */
package com.calvidor.calvidor.view;

public interface SetNewPwdView {
    void setNewPasswordSuccess();//重设密码成功

    void setNewPasswordLoading();

    void setNewPasswordFail();//重设密码失败
}
