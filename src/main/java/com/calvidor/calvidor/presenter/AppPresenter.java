/*
 * Contract for a presenter that checks a token together with a client id.
 */
package com.calvidor.calvidor.presenter;

public interface AppPresenter {

    /**
     * 验证token
     */
    void checkToken(String greebyToken,String clientId);

}
