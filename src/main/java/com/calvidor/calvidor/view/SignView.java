/*
 * Callbacks for signing; none of them takes arguments.
 */
package com.calvidor.calvidor.view;

public interface SignView {
    void signSuccess();

    void signLoading();

    void signFail();
}
