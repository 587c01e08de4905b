/*
 * Lists the coupons held in an IndexCouponInfo, one row per coupon with its title, face value and
 * minimum order. Taps on a row's claim label go to the IndexCouponListener registered with
 * setIndexCouponListtener. That listener must be set before any label is tapped, because the click
 * handler calls it without a check. updateData swaps in a new info object and redraws the list.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IndexCouponInfo;

public class GetCouponAdapter extends BaseAdapter{
    private Context context;
    private IndexCouponInfo indexCouponInfo;
    private LayoutInflater inflater;
    private IndexCouponListener indexCouponListtener;

    public GetCouponAdapter(Context context, IndexCouponInfo indexCouponInfo) {
        this.context = context;
        inflater=LayoutInflater.from(context);
        this.indexCouponInfo=indexCouponInfo;
    }
    @Override
    public int getCount() {
        // A null info object or a null coupon list both count as zero rows, so the list can be
        // shown before any data arrives.
        return indexCouponInfo==null||indexCouponInfo.getCoupons()==null?0:indexCouponInfo.getCoupons().size();

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // Declared final so the click handler below captures this row's coupon; getView only runs
        // for positions below getCount, so the coupon list is non-null here.
        final IndexCouponInfo.CouponsBean couponsBean=indexCouponInfo.getCoupons().get(i);
        ViewHolder holder=null;
        if (v==null){
            holder=new ViewHolder();
            v=inflater.inflate(R.layout.listitem_get_coupon,null);
            holder.tvTime=(TextView)v.findViewById(R.id.tv_time);
            holder.tvName=(TextView)v.findViewById(R.id.tv_name);
            holder.tvPrice=(TextView)v.findViewById(R.id.tv_price);
            holder.tvUseMinPrice=(TextView)v.findViewById(R.id.tv_use_min_price);
            holder.tvGetCoupon=(TextView) v.findViewById(R.id.tv_get_coupon);
            v.setTag(holder);
        }else holder=(ViewHolder) v.getTag();
        // A new listener is attached on every bind, replacing the one a recycled row carried, so a
        // tap claims the coupon now shown; the id is passed as a string.
        holder.tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indexCouponListtener.getCoupon(""+couponsBean.getId());
            }
        });
        holder.tvName.setText(couponsBean.getTitle());
        // Both money values are divided by 100 before the yuan sign is added; the second label
        // reads "usable on orders of at least X yuan".
        holder.tvPrice.setText(couponsBean.getAmount()/100+"元");
        holder.tvUseMinPrice.setText("(满"+couponsBean.getMinOrderAmout()/100+"元可用)");
        return v;
    }
    class ViewHolder{
        TextView tvName;
        TextView tvPrice;
        TextView tvUseMinPrice;
        TextView tvTime;
        TextView tvGetCoupon;
    }
    public void updateData(IndexCouponInfo indexCouponInfo){
        this.indexCouponInfo=indexCouponInfo;
        notifyDataSetChanged();
    }
    public interface IndexCouponListener{
        public void getCoupon(String id);
    }

    public void setIndexCouponListtener(IndexCouponListener indexCouponListtener) {
        this.indexCouponListtener = indexCouponListtener;
    }
}
