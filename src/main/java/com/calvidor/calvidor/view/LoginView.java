/*
 * Login callbacks; success passes the LoginInfo and failure passes nothing.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.LoginInfo;

public interface LoginView {
    void loginSuccess(LoginInfo loginInfo);

    void loginLoading();

    void loginFail();
}
