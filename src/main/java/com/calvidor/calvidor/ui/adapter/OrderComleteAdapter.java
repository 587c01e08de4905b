/*
 * Shows a list of completed orders and reuses rows through a ViewHolder stored in each row's tag.
 * Each row shows either one product's image, name and quantity, or a scrolling strip of thumbnails
 * when the order has several products. Below that come the formatted order time, status, order
 * number and total. Rows have no click handling, and setOrderInfo supplies the list and refreshes
 * the view.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.DateUtil;
import com.cc.lenovo.mylibray.util.ViewUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.ui.customview.MyGridView;
import com.calvidor.calvidor.ui.customview.MyHorizontalScrollView;

import java.util.List;

public class OrderComleteAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOrderInfo is called; getCount reports zero rows until then.
     */
    private List<OrderInfo.ListBean> list;

    public OrderComleteAdapter(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The entry is read before inflation; positions passed in stay below getCount.
        OrderInfo.ListBean listBean = list.get(position);
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.listitem_order_complete,null);
            holder.lyOne=(LinearLayout)convertView.findViewById(R.id.ly_one);
            holder.iv=(ImageView)convertView.findViewById(R.id.iv);
            holder.lyGrid=(LinearLayout)convertView.findViewById(R.id.ly_grid);
            holder.tvCancel=(TextView)convertView.findViewById(R.id.tv_cancel);
            holder.tvState=(TextView)convertView.findViewById(R.id.tv_state);
            holder.tvTopState=(TextView)convertView.findViewById(R.id.tv_top_state);
            holder.tvOrderID=(TextView)convertView.findViewById(R.id.tv_order_id);
            holder.tvTime=(TextView)convertView.findViewById(R.id.tv_time);
            holder.tvPrice=(TextView)convertView.findViewById(R.id.tv_price);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.horizontalScrollView=(MyHorizontalScrollView)convertView.findViewById(R.id.mScrollView);
            // Tagging the row with its holder lets a recycled view skip the lookups above.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        //订单的时间,订单号,订单的状态,订单的金额
        String time= DateUtil.getYMDHMS(listBean.getOrder().getShopDate());
        String orderid=listBean.getOrder().getOrderId()+"";
        String state = listBean.getOrder().getOrderStatusDesc()+"";
        String price=listBean.getOrder().getAllPrice()+"";



        // The strip layout is the default for each bind, so a recycled single-product row is
        // switched back; an order with zero products keeps this default.
        holder.horizontalScrollView.setVisibility(View.VISIBLE);
        holder.lyOne.setVisibility(View.GONE);
        int size=listBean.getOrder().getProduct().size();
        if(size>1){
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            holder.lyOne.setVisibility(View.GONE);
            // Thumbnails left on a recycled row are cleared before this order's are added.
            holder.lyGrid.removeAllViews();
            for (int i=0;i<size;i++){
                // Each thumbnail is an 80dp square with a 10dp right gap, converted to pixels for
                // the screen density.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ViewUtil.dip2px(context, 80), (int) ViewUtil.dip2px(context, 80));
                layoutParams.rightMargin = (int) ViewUtil.dip2px(context, 10);
                String name=listBean.getOrder().getProduct().get(i).getName()+"";
                String img=listBean.getOrder().getProduct().get(i).getImages()+"";
                String number=listBean.getOrder().getProduct().get(i).getNumber()+"";
                ImageView imageView=new ImageView(context);
                // The thumbnail starts with a bundled drawable; App.setImage is then given the
                // product's image string for the same view.
                imageView.setImageResource(R.mipmap.produck_test);
                imageView.setLayoutParams(layoutParams);
                App.setImage(context,img,imageView );
                holder.lyGrid.addView(imageView);
            }
        }else{
            if(size==1){
                holder.horizontalScrollView.setVisibility(View.GONE);
                holder.lyOne.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ViewUtil.dip2px(context, 80), (int) ViewUtil.dip2px(context, 80));
                layoutParams.rightMargin = (int) ViewUtil.dip2px(context, 10);
                String name=listBean.getOrder().getProduct().get(0).getName()+"";
                String img=listBean.getOrder().getProduct().get(0).getImages()+"";
                String number=listBean.getOrder().getProduct().get(0).getNumber()+"";
                Log.i("tag", img+"===============img");
                //通过App类的静态方法，显示对应的图片。holder.iv显示图片
                App.setImage(context,img,holder.iv);
                holder.tvName.setText(name);
                // Quantity is shown with an "x" prefix, e.g. a number of 3 appears as "x3".
                holder.tvNumber.setText("x"+number);
            }

        }

        // Time, status, number and total are set on every bind, whatever the product count, so a
        // recycled row never keeps another order's values.
        holder.tvTime.setText(time);
        holder.tvTopState.setText(state);
        holder.tvOrderID.setText("订单号: "+listBean.getOrder().getOrderId());
        holder.tvPrice.setText(listBean.getOrder().getAllPrice()+"");



        return convertView;
    }
    class ViewHolder {
        LinearLayout lyOne;
        ImageView iv;
        TextView tvName;
        TextView tvNumber;
        LinearLayout lyGrid;
        TextView tvCancel;
        TextView tvState;
        TextView tvTopState;
        TextView tvOrderID;
        TextView tvPrice;
        TextView tvTime;
        MyGridView myGridView;
        MyHorizontalScrollView horizontalScrollView;
    }

    public void setOrderInfo(List<OrderInfo.ListBean> list){
        this.list=list;
        // The list is kept by reference, and the attached list view rebinds its visible rows.
        notifyDataSetChanged();
    }
}
