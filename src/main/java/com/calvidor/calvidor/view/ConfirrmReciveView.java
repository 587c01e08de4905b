/*
 * Callbacks for the ConfirmRecive request; none of the three carries data.
 */
package com.calvidor.calvidor.view;

public interface ConfirrmReciveView {
    void ConfirmReciveSuccess();

    void ConfirmReciveLoading();

    void ConfirmReciveFail();

}
