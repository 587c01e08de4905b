/*
 * Callbacks for fetching guider info, with success carrying a MyGuiderInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.MyGuiderInfo;

public interface MyGuiderInfoView {
    void getInfoSuccess(MyGuiderInfo myGuiderInfo);

    void getInfoLoading();

    void getInfoFail();
}
