/*
 * Shows a list of orders, one row per order entry, and reuses inflated rows through a ViewHolder
 * kept in each row's tag. An order with more than one product shows a horizontally scrolling strip
 * of 80dp thumbnails. An order with exactly one product shows a single panel with its image, name
 * and quantity. Each row also shows status, order number and total, and up to two action buttons
 * labelled from the order's action list. Taps on enabled buttons and on the product area go to the
 * registered OrderAllClickListener with the row position, and the chat icon opens MyBabyGuiderAty.
 * setOrderInfo supplies the data, and the listener must be set before any of those taps happen.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.ViewUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.OrderInfo;
import com.calvidor.calvidor.ui.MyBabyGuiderAty;
import com.calvidor.calvidor.ui.customview.MyGridView;
import com.calvidor.calvidor.ui.customview.MyHorizontalScrollView;

import java.util.List;

public class OrderAllAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private OrderAllClickListener listener;
    /**
     * Null until setOrderInfo is called; the list is held by reference, not copied.
     */
    private List<OrderInfo.ListBean> list;

    public OrderAllAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reports zero rows while no list is set, so getView is never asked to read a null list.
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
        // The entry is read before the row is inflated or reused; the list view passes only
        // positions below getCount.
        OrderInfo.ListBean listBean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the layout_ attributes on the item's root element are not applied
            // here; the list view gives the row its own layout params.
            convertView = inflater.inflate(R.layout.listitem_order_all, null);
            holder.lyOne = (LinearLayout) convertView.findViewById(R.id.ly_one);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.ivTalk=(ImageView)convertView.findViewById(R.id.iv_talk);
            holder.lyGrid = (LinearLayout) convertView.findViewById(R.id.ly_grid);
            holder.tvCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvTopState=(TextView)convertView.findViewById(R.id.tv_top_state);
            holder.tvOrderID=(TextView)convertView.findViewById(R.id.tv_order_id);
            holder.tvPrice=(TextView)convertView.findViewById(R.id.tv_price);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.horizontalScrollView = (MyHorizontalScrollView) convertView.findViewById(R.id.mScrollView);
            // Storing the holder as the tag lets a recycled convertView skip every findViewById
            // lookup above.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Appending "" turns each value into a String, so a null value becomes the text "null"
        // instead of a null reference.
        String orderid=listBean.getOrder().getOrderId()+"";
        String state = listBean.getOrder().getOrderStatusDesc()+"";
        String price=listBean.getOrder().getAllPrice()+"";



        // The multi-product layout is set as the default first because a recycled row may still
        // show the single panel from an earlier order; with zero products this default is what
        // stays.
        holder.horizontalScrollView.setVisibility(View.VISIBLE);
        holder.lyOne.setVisibility(View.GONE);
        int size = listBean.getOrder().getProduct().size();
        // Example: 3 products give a strip of 3 thumbnails, 1 product gives the single panel, and
        // 0 products runs neither branch.
        if (size > 1) {
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            holder.lyOne.setVisibility(View.GONE);
            // Clearing the strip drops thumbnails from whatever order this recycled row showed
            // before; without it, every rebind would add more images.
            holder.lyGrid.removeAllViews();
            for (int i = 0; i < size; i++) {
                // Each thumbnail is an 80dp square with a 10dp gap on the right, converted to
                // pixels for the screen density; the int cast drops any fraction.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ViewUtil.dip2px(context, 80), (int) ViewUtil.dip2px(context, 80));
                layoutParams.rightMargin = (int) ViewUtil.dip2px(context, 10);
                String name=listBean.getOrder().getProduct().get(i).getName()+"";
                String img=listBean.getOrder().getProduct().get(i).getImages()+"";
                String number=listBean.getOrder().getProduct().get(i).getNumber()+"";
                ImageView imageView=new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                App.setImage(context,img,imageView);
                holder.lyGrid.addView(imageView);

            }
        } else {
            if(size==1){
                holder.horizontalScrollView.setVisibility(View.GONE);
                holder.lyOne.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ViewUtil.dip2px(context, 80), (int) ViewUtil.dip2px(context, 80));
                layoutParams.rightMargin = (int) ViewUtil.dip2px(context, 10);
                String name=listBean.getOrder().getProduct().get(0).getName()+"";
                String img=listBean.getOrder().getProduct().get(0).getImages()+"";
                String number=listBean.getOrder().getProduct().get(0).getNumber()+"";
                //通过App类的静态方法，显示对应的图片。holder.iv显示图片
                App.setImage(context,img,holder.iv);
                holder.tvName.setText(name);
                // The quantity gets an "x" prefix, so a number of 2 is shown as "x2".
                holder.tvNumber.setText("x"+number);
            }
        }
        holder.tvTopState.setText(state);
        holder.tvOrderID.setText("订单号: "+listBean.getOrder().getOrderId());
        holder.tvPrice.setText(listBean.getOrder().getAllPrice()+"");

        // Both buttons are made visible again because the one-action or no-action case below may
        // have hidden them on a recycled row.
        holder.tvCancel.setVisibility(View.VISIBLE);
        holder.tvState.setVisibility(View.VISIBLE);
//        按钮的显示
        if(listBean.getOrder().getActionList().size()==2){
            // With two actions, index 0 fills tvCancel and index 1 fills tvState; each action's
            // flag picks its background and whether it gets a click handler.
            for (int i=0;i<listBean.getOrder().getActionList().size();i++){
                String title=listBean.getOrder().getActionList().get(i).getTitle();
                boolean flag=listBean.getOrder().getActionList().get(i).isFlag();
                if(i==0){
                    holder.tvCancel.setText(title);
                    if(flag){
                        holder.tvCancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_mine_login));
                        // holder is assigned in both branches of the convertView check, so it is
                        // not effectively final and cannot be captured by the anonymous class;
                        // this final copy can.
                        final ViewHolder finalHolder = holder;
                        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button's current text goes to the listener, so callers can
                                // identify the action by its title; position is the final
                                // parameter of getView.
                                listener.OrderAllOnClick(v,position, finalHolder.tvCancel.getText().toString());
                            }
                        });

                    }else{
                        holder.tvCancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_cancel));
                        // A recycled row may still hold an enabled action's listener.
                        holder.tvCancel.setOnClickListener(null);
                    }

                }else{
                    Log.i("tag", title+"--------title-----position---");
                    holder.tvState.setText(title);
                    if(flag){
                        holder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_mine_login));
                        final ViewHolder finalHolder1 = holder;
                        holder.tvState.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.OrderAllOnClick(v,position, finalHolder1.tvState.getText().toString());
                            }
                        });
                    }else{
                        holder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_cancel));
                        holder.tvState.setOnClickListener(null);
                    }

                }
            }
        }else if(listBean.getOrder().getActionList().size()==1){
            Log.i("tag", listBean.getOrder().getActionList().get(0).getTitle()+"------title----position2------");
            // With one action, only tvState is used and tvCancel is hidden; the flag again decides
            // between the active style with a handler and the muted style with none.
            holder.tvState.setText(listBean.getOrder().getActionList().get(0).getTitle());
            holder.tvCancel.setVisibility(View.GONE);
            if(listBean.getOrder().getActionList().get(0).isFlag()){
                holder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_mine_login));
                final ViewHolder finalHolder2 = holder;
                holder.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OrderAllOnClick(v,position, finalHolder2.tvState.getText().toString());
                    }
                });
            }else{
                holder.tvState.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_cancel));
                holder.tvState.setOnClickListener(null);
            }

        }else {
            //不存在取消
            holder.tvState.setVisibility(View.GONE);
            // With no actions, both buttons are hidden, so their leftover text and handlers are
            // not shown.
            holder.tvCancel.setVisibility(View.GONE);
        }
        // Taps on the single panel or the thumbnail strip report the row position with an empty
        // string where a button title would be.
        holder.lyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OrderAllOnClick(v,position,"");
            }
        });
        holder.lyGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OrderAllOnClick(v,position,"");
            }
        });
        holder.ivTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the context given to the constructor.
                context.startActivity(new Intent(context, MyBabyGuiderAty.class));
            }
        });
        return convertView;
    }

    /**
     * The listener is read only when a click happens, so it can be replaced at any time.
     */
    public void setOrderAllClickListener(OrderAllClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches one row's child views; it is created once per inflated row and reused every time that
     * row is recycled.
     */
    class ViewHolder {
        LinearLayout lyOne;
        ImageView iv;
        ImageView ivTalk;
        TextView tvName;
        TextView tvNumber;
        LinearLayout lyGrid;
        TextView tvCancel;
        TextView tvState;
        TextView tvTopState;
        TextView tvOrderID;
        TextView tvPrice;

        MyGridView myGridView;
        MyHorizontalScrollView horizontalScrollView;
    }

    public interface OrderAllClickListener {
        /**
         * stateString is the tapped button's text, or an empty string for taps on the product
         * area.
         */
        void OrderAllOnClick(View view, int position, String stateString);
    }

    public void setOrderInfo(List<OrderInfo.ListBean> list){
        this.list=list;
        // Asks the attached list view to rebind its visible rows from the new list.
        notifyDataSetChanged();
    }
}
