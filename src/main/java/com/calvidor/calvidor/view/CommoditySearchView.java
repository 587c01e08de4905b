/*
 * Callbacks for a commodity search; success passes one CommoditySearchInfo, and the other two
 * carry no data.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.CommoditySearchInfo;

public interface CommoditySearchView {
    void getCommoditySearchSuccess(CommoditySearchInfo commoditySearchInfo);

    void getCommoditySearchLoading();

    void getCommoditySearchFail();
}
