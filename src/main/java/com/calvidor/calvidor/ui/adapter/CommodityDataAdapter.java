package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommodityInfo;

import java.util.List;

/**
 * The goods list: picture, name and price of each good.
 */
public class CommodityDataAdapter extends BaseAdapter {
    private Context context;
    private List<CommodityInfo.DataBean> list;

    public CommodityDataAdapter(Context context, List<CommodityInfo.DataBean> list) {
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
        CommodityInfo.DataBean bean = list.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_commodity_data, viewGroup, false);
        }
        ((TextView) v.findViewById(R.id.tv_name)).setText(bean.getProduct_Name());
        ((TextView) v.findViewById(R.id.tv_price)).setText("¥" + bean.getShopPrice());
        App.setImage(context, bean.getImages(), (ImageView) v.findViewById(R.id.iv));
        return v;
    }

    public void updateData(List<CommodityInfo.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
