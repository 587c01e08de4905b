package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.QueryProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The points shop's goods: picture, name and the points each costs.
 */
public class JifenAdapter extends CommonAdapterUtil.CommonAdapter<QueryProductInfo.ResultBean> {
    private final Context context;
    private final List<QueryProductInfo.ResultBean> list;

    public JifenAdapter(Context context) {
        this(context, new ArrayList<QueryProductInfo.ResultBean>());
    }

    private JifenAdapter(Context context, List<QueryProductInfo.ResultBean> list) {
        super(context, list, R.layout.griditem_jifen);
        this.context = context;
        this.list = list;
    }

    /** Replaces the goods shown; null shows none. */
    public void updateList(List<QueryProductInfo.ResultBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder viewHolder, QueryProductInfo.ResultBean bean) {
        viewHolder.setImageURI(context, R.id.iv, bean.getProductImage());
        viewHolder.setText(R.id.tv_name, bean.getProductName());
        viewHolder.setText(R.id.tv_number, (int) bean.getNeedNumber() + "积分");
    }
}
