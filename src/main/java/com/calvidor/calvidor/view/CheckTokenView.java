package com.calvidor.calvidor.view;

/**
 * Callbacks for checking the token; success passes the chat token (RCToken).
 */
public interface CheckTokenView {
    void checkTokenSuccess(String rcToken);

    void checkTokenLoading();

    void checkTokenFail();
}
