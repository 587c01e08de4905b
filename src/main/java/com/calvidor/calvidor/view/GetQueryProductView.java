/*
 * Callbacks for a product query; success passes a QueryProductInfo, and the other states pass
 * nothing.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.QueryProductInfo;

public interface GetQueryProductView {
    void getQueryProductInfoSuccess(QueryProductInfo queryProductInfo);

    void getQueryProductInfoLoading();

    void getQueryProductFail();
}
