/*
 * Callbacks for paying and for the pay-notify step; none of them takes arguments.
 */
package com.calvidor.calvidor.view;

public interface PayView {
    void paySuccess();

    void payLoading();

    void payFail();

    void payNotifySuccess();

    void payNotifyLoading();

    void payNotifyFail();
}
