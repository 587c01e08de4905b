package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IntegralOrderInfo;

import java.util.List;

/**
 * Exchanges made: the good's picture and name, the points spent and when.
 */
public class ExchangeAdapter extends CommonAdapterUtil.CommonAdapter<IntegralOrderInfo.DataBean> {
    public ExchangeAdapter(Context context) {
        // The list starts as null, so no rows are shown until updateList is called.
        super(context, null, R.layout.listitem_exchange);
    }

    /** Replaces the rows shown; null shows none. */
    public void updateList(List<IntegralOrderInfo.DataBean> list) {
        updateData(list);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder viewHolder, IntegralOrderInfo.DataBean bean) {
        viewHolder.setImageURI(context, R.id.iv, bean.getProductImage());
        viewHolder.setText(R.id.tv_name, bean.getProductName());
        // The cast to int drops any fraction; for example, 100.0 is shown as "100积分".
        viewHolder.setText(R.id.tv_number, (int) bean.getUseNumber() + "积分");
        viewHolder.setText(R.id.tv_date, bean.getOpeDateTime());
    }
}
