/*
 * Adapts a list of unpaid orders into list rows, each built from a reused or new row view whose
 * child views are cached in a ViewHolder tag. setOrderInfo stores the orders and triggers a
 * redraw, and getView then fills the date, status, order number and total for each row. A row
 * shows a horizontal strip of thumbnails when the order has several products, or a single image
 * with name and quantity when it has one. Each tappable area passes the tapped View and row
 * position to the NoPayClickListener, so setNoPayClickListener must be called before rows can be
 * tapped.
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

/**
 * 未付款订单
 */

public class OrderNoPayAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOrderInfo is called; the list is kept as given, not copied.
     */
    private List<OrderInfo.ListBean> list;
    private NoPayClickListener listener;

    public OrderNoPayAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never reaches list.get before setOrderInfo has
        // run.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem or getItemId; callers get the row position
        // through PayOnClick instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The bean is read before the view is prepared, so every field below comes from the order
        // at this position.
        final OrderInfo.ListBean listBean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_order_no_pay, null);
            holder.lyOne = (LinearLayout) convertView.findViewById(R.id.ly_one);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.lyGrid = (LinearLayout) convertView.findViewById(R.id.ly_grid);
            holder.tvCancel = (TextView) convertView.findViewById(R.id.tv_cancel);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvTopState = (TextView) convertView.findViewById(R.id.tv_top_state);
            holder.tvOrderID = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.horizontalScrollView = (MyHorizontalScrollView) convertView.findViewById(R.id.mScrollView);
            // The holder is stored on the row so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String ordertTime = DateUtil.getYMDHMS(listBean.getOrder().getShopDate());

        String string_order_id = listBean.getOrder().getOrderId() + "";
        // Concatenating with an empty string turns a null description into the text "null" rather
        // than throwing.
        String status = listBean.getOrder().getOrderStatusDesc() + "";
        String price = listBean.getOrder().getAllPrice() + "";

        // These defaults are what a row keeps when the order has zero products, since neither
        // branch below runs.
        holder.horizontalScrollView.setVisibility(View.VISIBLE);
        holder.lyOne.setVisibility(View.GONE);
        // The product count picks the layout. For example, 3 products give the strip, 1 gives the
        // single block, and 0 keeps the defaults.
        final int count = listBean.getOrder().getProduct().size();
        if (count > 1) {
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            holder.lyOne.setVisibility(View.GONE);
            // Thumbnails left on a recycled row are cleared before this order's are added.
            holder.lyGrid.removeAllViews();
            for (int i =0;i<count;i++){
                String name =  listBean.getOrder().getProduct().get(i).getName() + "";
                String img =  listBean.getOrder().getProduct().get(i).getImages() + "";
                String goodsNum =  listBean.getOrder().getProduct().get(i).getNumber() + "";

                // Each thumbnail is 80 by 80 dp with a 10 dp right gap, converted to pixels. For
                // example, 3 products take 3 × (80 + 10) = 270 dp of strip width.
                LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams((int) ViewUtil.dip2px(context,80), (int) ViewUtil.dip2px(context,80));
                params.rightMargin = (int) ViewUtil.dip2px(context,10);
                ImageView imageView = new ImageView(context);
                // A local placeholder resource is set first, and then App.setImage is handed the
                // image string and this view.
                imageView.setImageResource(R.mipmap.produck_test);
                imageView.setLayoutParams(params);
                App.setImage(context,img,imageView);
                holder.lyGrid.addView(imageView);
            }

        }else if (count == 1){
            // With one product the strip is hidden and the single block is shown, so only one of
            // the two layouts is visible.
            holder.horizontalScrollView.setVisibility(View.GONE);
            holder.lyOne.setVisibility(View.VISIBLE);


            LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams((int) ViewUtil.dip2px(context,80), (int) ViewUtil.dip2px(context,80));
            params.rightMargin = (int) ViewUtil.dip2px(context,10);

            String name =  listBean.getOrder().getProduct().get(0).getName() + "";
            String img =  listBean.getOrder().getProduct().get(0).getImages() + "";
            String goodsNum =  listBean.getOrder().getProduct().get(0).getNumber() + "";
            Log.i("tag", img + "===============img");

            App.setImage(context,img,holder.iv);
            holder.tvName.setText(name);
            // The quantity is prefixed with "x". For example, a quantity of 2 shows as "x2".
            holder.tvNumber.setText("x" + goodsNum);
        }

        holder.tvTime.setText(ordertTime);
        holder.tvTopState.setText(status);
        holder.tvOrderID.setText("订单号: " + listBean.getOrder().getOrderId());
        holder.tvPrice.setText(listBean.getOrder().getAllPrice() + "");


        // Titles containing "取消" go to the cancel button and every other title goes to tvState. If
        // there are several non-cancel actions, the last one's title is the one that stays.
        for (int i = 0; i < listBean.getOrder().getActionList().size(); i++) {
            String title = listBean.getOrder().getActionList().get(i).getTitle();
            boolean flag = listBean.getOrder().getActionList().get(i).isFlag();
            if (title.contains("取消")) {
                // A true flag paints the cancel title red. A false flag gives it the shape_cancel
                // background instead.
                if (flag) {
                    holder.tvCancel.setText(title);
                    holder.tvCancel.setTextColor(context.getResources().getColor(R.color.app_red));
                    holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.PayOnClick(v,position);
                        }
                    });
                } else {
                    holder.tvCancel.setText(title);
                    holder.tvCancel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_cancel));
                }
            } else {
                holder.tvState.setText(title);
                if (flag){
                    holder.tvState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.PayOnClick(v,position);
                        }
                    });
                }
            }
        }

        // Each listener captures this row's final position, so a tap reports the order currently
        // bound to the row.
        holder.lyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.PayOnClick(v, position);
            }
        });
        holder.lyGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.PayOnClick(v, position);
            }
        });

        // These are set after the action loop and replace any listener set there, so both buttons
        // forward taps whatever the flag was.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.PayOnClick(v, position);
            }
        });
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.PayOnClick(v, position);
            }
        });

        return convertView;
    }

    /**
     * Holds the child views found once when a row is inflated.
     */
    class ViewHolder {
        TextView tvCancel,tvState, tvTopState, tvOrderID, tvTime, tvPrice, tvName, tvNumber;
        ImageView iv;
        LinearLayout lyOne,lyGrid;
        MyGridView myGridView;
        MyHorizontalScrollView horizontalScrollView;
    }

    /**
     * Receives the tapped View and the row index into the list last passed to setOrderInfo. The
     * callee can tell the areas apart only by the View.
     */
    public interface NoPayClickListener {
        public void PayOnClick(View view, int postion);
    }

    public void setNoPayClickListener(NoPayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new orders and asks the list to rebind every visible row.
     */
    public void setOrderInfo(List<OrderInfo.ListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
}
