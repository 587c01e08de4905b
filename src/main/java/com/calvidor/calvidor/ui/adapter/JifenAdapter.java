package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.QueryProductInfo;

import java.util.List;

/**
 * The points shop's goods: picture, name and the points each costs.
 */
public class JifenAdapter extends CommonAdapterUtil.CommonAdapter<QueryProductInfo.ResultBean> {
    public JifenAdapter(Context context) {
        super(context, null, R.layout.griditem_jifen);
    }

    /** Replaces the goods shown; null shows none. */
    public void updateList(List<QueryProductInfo.ResultBean> list) {
        updateData(list);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder viewHolder, QueryProductInfo.ResultBean bean) {
        viewHolder.setImageURI(context, R.id.iv, bean.getProductImage());
        viewHolder.setText(R.id.tv_name, bean.getProductName());
        // The cast to int drops any fraction; for example, 500.0 is shown as "500积分".
        viewHolder.setText(R.id.tv_number, (int) bean.getNeedNumber() + "积分");
    }
}
