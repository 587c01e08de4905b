/*
 * Callbacks for fetching store address info and address info, and for setting a guider by code.
 * The two fetches share one loading callback and one failure callback.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.GetAddressInfo;
import com.calvidor.calvidor.entity.GetStoreAdressInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;

public interface GetAdressAndStoreView {
    void getAdressStoreInfoSuccess(GetStoreAdressInfo getStoreAdressInfo);

    void getAdressInfoSuccess(GetAddressInfo getAddressInfo);

    void getAdressInfoLoading();

    /**
     * Shared by both address fetches; it takes no argument, so the call alone does not say which
     * fetch failed.
     */
    void getInfoFail();

    void setGuiderByCodeSuccess(SetGuiderInfo setGuiderInfo);

    void setGuiderByCodeLoading();

    void setGuiderByCodeFail();
}
