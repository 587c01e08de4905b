/*
 * Callbacks for the VistorLoginByCode request; success passes a LoginInfo, the same type that
 * LoginView receives.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.LoginInfo;

public interface VistorLoginByCodeView {
    void VistorLoginByCodeSuccess(LoginInfo loginInfo);

    void VistorLoginByCodeLoading();

    void VistorLoginByCodeFail();
}
