package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommoditySearchSecendInfo;

import java.util.List;

/**
 * The values of one search condition.
 */
public class CommoditySearchSecendAdpater extends BaseAdapter {
    private Context context;
    private List<CommoditySearchSecendInfo> list;

    public CommoditySearchSecendAdpater(Context context, List<CommoditySearchSecendInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_commodity_search_secend, viewGroup, false);
        }
        ((TextView) v.findViewById(R.id.tv_name)).setText(list.get(position).getConditionValueName());
        return v;
    }

    public void updateData(List<CommoditySearchSecendInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
