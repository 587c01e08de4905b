/*
 * Contract for the sign-in call, which takes only the user's token.
 */
package com.calvidor.calvidor.presenter;

public interface SignPresenter {

    // 签到接口
    void sign(String greebyToken);

}
