/*
 * Callbacks for the store list; its success callback passes a GetAddressInfo object.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.GetAddressInfo;

public interface GetStoreListView {
    void getInfoFail();

    void getInfoLoading();

    void getAdressInfoSuccess(GetAddressInfo getAddressInfo);
}
