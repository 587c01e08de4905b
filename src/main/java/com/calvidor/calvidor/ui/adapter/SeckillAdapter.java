/*
 * Shows flash-sale products as list rows. Each row has the struck-through market price, the sale
 * price, the name, the remaining stock and an image. The list is passed in at construction and
 * replaced by updateData, which triggers a redraw. Tapping a row's go button opens
 * CommodityDetailAty with the stored area id and the product id. Because the adapter casts its
 * Context to Activity to start that screen, it must be built with an Activity.
 */
package com.calvidor.calvidor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.DateUtil;
import com.cc.lenovo.mylibray.util.SharedUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.SeckKillInfo;
import com.calvidor.calvidor.ui.CommodityDetailAty;

import java.util.Calendar;
import java.util.List;

public class SeckillAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null at construction, in which case getCount reports no rows.
     */
    private List<SeckKillInfo> list;

    public SeckillAdapter(Context context, List<SeckKillInfo> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        Log.i("tag", (list == null ? 0 : list.size()) + "*************list");
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem or getItemId. The click handler reads the captured
        // item instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Fetched before binding, and final so the click handler below keeps this row's product.
        final SeckKillInfo seckKillInfo = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_seckill, null);
            holder.tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tvNewPrice = (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvGo = (TextView) convertView.findViewById(R.id.tv_go);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        long current = System.currentTimeMillis();
        String endTime = DateUtil.getYMDHMS(seckKillInfo.getEndTime());
        Calendar calendar = Calendar.getInstance();
        // duration is the sale length in milliseconds. For example, 10:00 to 12:00 gives 7200000.
        long endCalendar = DateUtil.getLongByFormat(DateUtil.getYMDHMS(seckKillInfo.getEndTime()));
        long startCalendar = DateUtil.getLongByFormat(DateUtil.getYMDHMS(seckKillInfo.getStartTime()));
        // duration and endTime are computed but not shown anywhere in the row.
        long duration = endCalendar - startCalendar;
        Log.i("tag", seckKillInfo.getPrice() + "-----------price------");
        // Prices get a "￥" prefix. For example, a market price of 99 shows as "￥99".
        holder.tvOldPrice.setText("￥" + seckKillInfo.getMarketPrice());
        holder.tvName.setText(seckKillInfo.getProduct_Name());
        holder.tvNewPrice.setText("￥" + seckKillInfo.getPrice());
        // Strike-through is added to the paint flags that are already set.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Remaining stock is the amount minus the sold count. For example, 100 and 37 show
        // "剩余数量63", and the result goes negative if more were sold than stocked.
        holder.tvNumber.setText("剩余数量" + (seckKillInfo.getAmount() - seckKillInfo.getSellCount()));


        // The handler is replaced on every bind so it targets the product now shown. It casts
        // context to Activity, which throws if the adapter was built with another Context.
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityDetailAty.class);
                // The area id is read from SharedUtil as a long under "AreaId" and sent as a
                // string extra, and the product id is sent as a string too.
                intent.putExtra("areaId",SharedUtil.getLong(context, "AreaId")+"");
                intent.putExtra("pid",seckKillInfo.getPID()+"");
                ((Activity)context).startActivity(intent);
            }
        });

        // The image is handed to App.setImage last, after all text is set.
        App.setImage(context, seckKillInfo.getSeckillImages(), holder.iv);
        return convertView;

    }

    class ViewHolder {
        ImageView iv;
        TextView tvOldPrice, tvNewPrice, tvName, tvNumber, tvTime, tvGo;
    }

    /**
     * 更新
     *
     * @param list
     */
    public void updateData(List<SeckKillInfo> list) {
        // list.size() is logged here, so a null list throws in this method even though getCount
        // tolerates null.
        this.list = list;
        Log.i("tag", list.size() + "----------updateData--------");
        notifyDataSetChanged();
    }
}
