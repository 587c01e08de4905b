package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.MyIntegralInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Points in and out: when, and how many (in with a plus sign).
 */
public class JifenDetailAdapter extends CommonAdapterUtil.CommonAdapter<MyIntegralInfo.ListBean> {
    private final List<MyIntegralInfo.ListBean> list;

    public JifenDetailAdapter(Context context) {
        this(context, new ArrayList<MyIntegralInfo.ListBean>());
    }

    private JifenDetailAdapter(Context context, List<MyIntegralInfo.ListBean> list) {
        super(context, list, R.layout.listitem_jifen_detail);
        this.list = list;
    }

    /** Replaces the rows shown; null shows none. */
    public void updateList(List<MyIntegralInfo.ListBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder viewHolder, MyIntegralInfo.ListBean bean) {
        viewHolder.setText(R.id.tv_date, bean.getIntegralldDatetime());
        viewHolder.setText(R.id.tv_number, (bean.getNumber() > 0 ? "+" : "") + (int) bean.getNumber());
    }
}
