/*
 * Loading, success and failure callbacks for adding an address and for deleting one.
 */
package com.calvidor.calvidor.view;

public interface AddAddressView {

    void addAddressSuccess();

    void addAddressLoading();

    void addAddressFail();

    void deleteAddressSuccess();

    void deleteAddressLoading();

    void deleteAddressFail();
}
