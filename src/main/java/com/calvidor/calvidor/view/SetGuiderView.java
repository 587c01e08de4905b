/*
 * Callbacks for setting a guider by code; none of them carries data.
 */
package com.calvidor.calvidor.view;

public interface SetGuiderView {
    void SetGuiderByCodeSuccess();

    void SetGuiderByCodeLoading();

    void SetGuiderByCodeFail();

}
