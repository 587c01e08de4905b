/*
 * Contract for loading the user's guide information with a token.
 */
package com.calvidor.calvidor.presenter;

public interface MyGuiderInfoPresenter {

    void getInfo(String greebyToken);

}
