/*
 * Callbacks for fetching the address list; success hands over the whole AddressListInfo object.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.AddressListInfo;

public interface AddressView {
    void getAddressListSuccess(AddressListInfo addressListInfo);
    void getAddressListFail();
    void getAddressListLoading();

}
