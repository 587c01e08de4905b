package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.MyIntegralInfo;

import java.util.List;

/**
 * Points in and out: when, and how many (in with a plus sign).
 */
public class JifenDetailAdapter extends CommonAdapterUtil.CommonAdapter<MyIntegralInfo.ListBean> {
    public JifenDetailAdapter(Context context) {
        super(context, null, R.layout.listitem_jifen_detail);
    }

    /** Replaces the rows shown; null shows none. */
    public void updateList(List<MyIntegralInfo.ListBean> list) {
        updateData(list);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder viewHolder, MyIntegralInfo.ListBean bean) {
        viewHolder.setText(R.id.tv_date, bean.getIntegralldDatetime());
        // Positive numbers get a "+" and negative ones keep their own "-". For example, 20 shows
        // "+20", -15 shows "-15", and 0 shows "0".
        viewHolder.setText(R.id.tv_number, (bean.getNumber() > 0 ? "+" : "") + (int) bean.getNumber());
    }
}
