/*
 * Shows the values of one search condition, one row per value, with the value name as the row's
 * only text.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommoditySearchSecendInfo;

import java.util.List;

/**
 * The values of one search condition.
 */
public class CommoditySearchSecendAdpater extends CommonAdapterUtil.CommonAdapter<CommoditySearchSecendInfo> {

    public CommoditySearchSecendAdpater(Context context, List<CommoditySearchSecendInfo> list) {
        super(context, list, R.layout.listitem_commodity_search_secend);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, CommoditySearchSecendInfo info) {
        holder.setText(R.id.tv_name, info.getConditionValueName());
    }
}
