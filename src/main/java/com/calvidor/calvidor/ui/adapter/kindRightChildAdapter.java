package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Kind;

import java.util.List;

/**
 * The grid of one subcategory: each child category with its picture; a tap opens its goods list.
 */
public class kindRightChildAdapter extends BaseAdapter {
    private Context context;
    private List<Kind.DataBean.ListBean.ListBeanX> list;

    public kindRightChildAdapter(Context context, List<Kind.DataBean.ListBean.ListBeanX> list) {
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
        final Kind.DataBean.ListBean.ListBeanX child = list.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_kind_child, viewGroup, false);
        }
        ((TextView) v.findViewById(R.id.tv_name)).setText(child.getName());
        App.setImage(context, child.getImage(), (ImageView) v.findViewById(R.id.iv));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods list (CommodityListAty) reads the category as "id".
                Intent intent = new Intent().setClassName(context, "com.calvidor.calvidor.ui.CommodityListAty");
                intent.putExtra("id", child.getId());
                context.startActivity(intent);
            }
        });
        return v;
    }
}
