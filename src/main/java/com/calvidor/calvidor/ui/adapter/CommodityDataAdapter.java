/*
 * Fills each row of the goods list with the good's name, its shop price marked with ¥, and its
 * picture, all through the shared adapter's single convert step.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommodityInfo;

import java.util.List;

/**
 * The goods list: picture, name and price of each good.
 */
public class CommodityDataAdapter extends CommonAdapterUtil.CommonAdapter<CommodityInfo.DataBean> {

    public CommodityDataAdapter(Context context, List<CommodityInfo.DataBean> list) {
        super(context, list, R.layout.listitem_commodity_data);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, CommodityInfo.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getProduct_Name());
        // The price is shown as given, with the ¥ sign put in front.
        holder.setText(R.id.tv_price, "¥" + bean.getShopPrice());
        holder.setImageURI(context, R.id.iv, bean.getImages());
    }
}
