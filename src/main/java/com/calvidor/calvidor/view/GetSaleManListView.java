/*
 * Callbacks for fetching the sale-man list and for setting a guider. Success of the list fetch
 * carries a GetSaleManListInfo, and success of setting a guider carries a SetGuiderInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.GetSaleManListInfo;
import com.calvidor.calvidor.entity.SetGuiderInfo;

public interface GetSaleManListView {
    void getSaleManListSuccess(GetSaleManListInfo saleManList);

    void getInfoLoading();

    void getInfoFail();

    void setGuiderSuccess(SetGuiderInfo setGuiderInfo);

    void setGuiderLoading();

    void setGuiderFail();
}
