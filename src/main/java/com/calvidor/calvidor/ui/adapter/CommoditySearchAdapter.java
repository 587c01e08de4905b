package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommoditySearchInfo;
import com.calvidor.calvidor.ui.CommoditySearchSecendAty;
import com.calvidor.calvidor.ui.customview.FilterPopuwindow;

import java.util.List;

/**
 * The conditions of the filter window, each with the value chosen for it; a tap opens the
 * condition's values (CommoditySearchSecendAty), whose choice comes back to the window by EventBus.
 */
public class CommoditySearchAdapter extends BaseAdapter {
    private Context context;
    private List<CommoditySearchInfo.DataBean> list;
    private int categoryId;

    public CommoditySearchAdapter(Context context, List<CommoditySearchInfo.DataBean> list, int categoryId, FilterPopuwindow popuwindow) {
        this.context = context;
        this.list = list;
        this.categoryId = categoryId;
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
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final CommoditySearchInfo.DataBean bean = list.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_commodity_search, viewGroup, false);
        }
        ((TextView) v.findViewById(R.id.tv_name)).setText(bean.getConditionName());
        ((TextView) v.findViewById(R.id.tv_content)).setText(bean.getContent());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommoditySearchSecendAty.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("conditionId", bean.getConditionId());
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return v;
    }

    public void updateData(List<CommoditySearchInfo.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
