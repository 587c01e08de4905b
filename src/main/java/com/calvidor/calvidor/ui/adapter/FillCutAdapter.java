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
import com.calvidor.calvidor.entity.FillCutInfo;

import java.util.List;

/**
 * The running fill-cut promotions, a row per promotion and good: its picture and rule.
 */
public class FillCutAdapter extends BaseAdapter {
    private Context context;
    private List<FillCutInfo> list;

    public FillCutAdapter(Context context, List<FillCutInfo> list) {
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
            v = LayoutInflater.from(context).inflate(R.layout.listitem_fill_cut, viewGroup, false);
        }
        ((TextView) v.findViewById(R.id.tv_detail)).setText(list.get(position).getDetail());
        App.setImage(context, list.get(position).getImages(), (ImageView) v.findViewById(R.id.iv));
        return v;
    }

    public void updateData(List<FillCutInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
