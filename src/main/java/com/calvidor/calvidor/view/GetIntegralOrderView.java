/*
 * Callbacks for fetching integral orders; success delivers one IntegralOrderInfo, and failure uses
 * a generic getFail.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.IntegralOrderInfo;

public interface GetIntegralOrderView {
    void getIntegralOrderSuccess(IntegralOrderInfo integralOrderInfo);

    void getIntegralOrderLoading();

    void getFail();
}
