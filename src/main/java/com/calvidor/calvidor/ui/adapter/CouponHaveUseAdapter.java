/*
 * Shows coupons as rows of card number, amount, minimum-order line, validity dates and an optional
 * area line, using the listitem_coupon_have_use layout. The list starts null, so nothing is shown
 * until updateList supplies one and triggers a redraw.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.DateUtil;
import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CouponInfo;

import java.util.List;

/**
 *描述: 已使用
 */
public class CouponHaveUseAdapter extends BaseAdapter {
    private List<CouponInfo> list;
    private Context context;
    private LayoutInflater inflater;

    public CouponHaveUseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before updateList runs.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are looked up by position in getView; getItem gives null, and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CouponInfo couponInfo = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against parent without attaching lets the item root's layout attributes
            // take effect, while the list itself adds the row.
            convertView = inflater.inflate(R.layout.listitem_coupon_have_use, parent, false);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvLimitPrice = (TextView) convertView.findViewById(R.id.tv_limit_price);
            holder.tvArea = (TextView) convertView.findViewById(R.id.tv_limit_area);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvNumber.setText(couponInfo.getCardNo());
        String endTime = couponInfo.getValidityEndTime();
        String startTime = couponInfo.getValidityStartTime();
        // Joining to "" hands setText a String, so a numeric amount is shown as text and is not
        // taken as a resource id.
        holder.tvPrice.setText(couponInfo.getAmount() + "");
        // For example, a minimum of 100 becomes "(满100可用)".
        holder.tvLimitPrice.setText(("(满" + couponInfo.getMinOrderAmout()) + "可用)");
        // Both ends go through DateUtil.getYMD and are joined by "至" after the "使用期限: " prefix.
        holder.tvDate.setText("使用期限: " + DateUtil.getYMD(startTime) + "至" + DateUtil.getYMD(endTime));
        // With no type value the area line is emptied, so a recycled row shows no other coupon's area.
        if (!StrUtil.isEmpty(couponInfo.getTypeValueName())) {
            holder.tvArea.setText(couponInfo.getTypeName() + ": " + couponInfo.getTypeValueName());
        } else {
            holder.tvArea.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvPrice;
        TextView tvLimitPrice;
        TextView tvArea;
        TextView tvDate;
        TextView tvNumber;
    }

    /**
     * Keeps the given reference; null empties the list, and notifyDataSetChanged makes the list
     * call getCount and getView again.
     */
    public void updateList(List<CouponInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
