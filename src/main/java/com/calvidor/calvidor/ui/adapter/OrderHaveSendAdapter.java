/*
 * Fills a fixed list of six sample rows that read no data. Even positions show the single-product
 * panel, and odd positions show a strip of ten copies of one bundled image. The adapter is the
 * click handler for both product areas and both buttons of every row. It passes only the tapped
 * view on to the registered OrderHaveSendClickListener, which must be set before any click.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.ViewUtil;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.ui.customview.MyGridView;
import com.calvidor.calvidor.ui.customview.MyHorizontalScrollView;

public class OrderHaveSendAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private OrderHaveSendClickListener listener;

    public OrderHaveSendAdapter(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // The row count is always six, whatever data exists elsewhere.
        return 6;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.listitem_have_send,null);
            holder.lyOne=(LinearLayout)convertView.findViewById(R.id.ly_one);
            holder.lyGrid=(LinearLayout)convertView.findViewById(R.id.ly_grid);
            holder.tvCanel=(TextView)convertView.findViewById(R.id.tv_cancel);
            holder.tvConfirm=(TextView)convertView.findViewById(R.id.tv_confirm);
            holder.horizontalScrollView=(MyHorizontalScrollView)convertView.findViewById(R.id.mScrollView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // Example: positions 0, 2 and 4 show the single panel; positions 1, 3 and 5 show the
        // ten-image strip.
        if(position%2==0){
            holder.horizontalScrollView.setVisibility(View.GONE);
            holder.lyOne.setVisibility(View.VISIBLE);
        }else{
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            holder.lyOne.setVisibility(View.GONE);
            // Earlier thumbnails are removed so a recycled odd row holds exactly ten images
            // instead of adding ten more on each bind.
            holder.lyGrid.removeAllViews();
            // One 80dp-square params object with a 10dp right gap is reused by all ten thumbnails
            // in the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)ViewUtil.dip2px(context,80),(int)ViewUtil.dip2px(context,80));
            layoutParams.rightMargin =(int) ViewUtil.dip2px(context,10);
            for (int i=0;i<10;i++){
                ImageView imageView=new ImageView(context);
                imageView.setImageResource(R.mipmap.produck_test);
                imageView.setLayoutParams(layoutParams);
                holder.lyGrid.addView(imageView);
            }
        }
        // All four views share the adapter's onClick, which passes no row position, so the
        // receiver gets only the tapped view.
        holder.lyOne.setOnClickListener(this);
        holder.lyGrid.setOnClickListener(this);
        holder.tvCanel.setOnClickListener(this);
        holder.tvConfirm.setOnClickListener(this);
        return convertView;
    }
    class ViewHolder{
        LinearLayout lyOne;
        LinearLayout lyGrid;
        TextView tvCanel;
        TextView tvConfirm;
        MyGridView myGridView;
        MyHorizontalScrollView horizontalScrollView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tapped view to the listener unchanged.
        listener.orderHaveSendOnClick(v);
    }

    public void setHaveSendClickListener(OrderHaveSendClickListener listener){
        this.listener=listener;
    }
    /**
     * Receives the tapped view for any of the four clickable parts of a row.
     */
    public interface OrderHaveSendClickListener{
        void orderHaveSendOnClick(View view);
    }
}
