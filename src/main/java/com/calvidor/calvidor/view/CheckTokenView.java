package com.calvidor.calvidor.view;

/**
 * Callbacks for checking the token; success passes a message string.
 */
public interface CheckTokenView {
    void checkTokenSuccess(String msg);

    void checkTokenLoading();

    void checkTokenFail();
}
