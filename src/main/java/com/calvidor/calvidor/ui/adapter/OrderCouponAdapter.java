package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddOrderInfo;

import java.util.List;

/**
 * The coupons usable on an order, each showing the yuan it takes off (MaxUseAmout is in fen).
 */
public class OrderCouponAdapter extends CommonAdapterUtil.CommonAdapter<AddOrderInfo.DataBean.CouponsBean> {

    public OrderCouponAdapter(Context context, List<AddOrderInfo.DataBean.CouponsBean> list) {
        super(context, list, R.layout.listitem_coupon_no_use);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, AddOrderInfo.DataBean.CouponsBean coupon) {
        // This converts fen to yuan; for example, 2000 fen is shown as "20".
        holder.setText(R.id.tv_price, coupon.getMaxUseAmout() / 100 + "");
    }
}
