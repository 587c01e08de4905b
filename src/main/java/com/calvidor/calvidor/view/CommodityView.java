/*
 * Callbacks for loading the commodity list, with the result wrapped in one CommodityInfo.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.CommodityInfo;

public interface CommodityView {
    void getCommodityListSuccess(CommodityInfo commodityInfo);

    void getCommodityListFail();

    void getCommodityListLoading();
}
