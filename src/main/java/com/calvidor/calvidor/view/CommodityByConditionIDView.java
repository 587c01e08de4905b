/*
 * Callbacks for a commodity query by condition id; success delivers a List of
 * CommoditySearchSecendInfo, and loading and failure carry nothing.
 */
package com.calvidor.calvidor.view;

import com.calvidor.calvidor.entity.CommoditySearchSecendInfo;

import java.util.List;

public interface CommodityByConditionIDView {
    void CommodityByConditionIDSuccess(List<CommoditySearchSecendInfo> commodityByConditionIDInfo);

    void CommodityByConditionIDLoading();

    void CommodityByConditionIDFail();
}
