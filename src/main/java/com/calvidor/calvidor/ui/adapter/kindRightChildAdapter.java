/*
 * Shows the child categories of one subcategory in a grid. convert fills each row with the child's
 * name and picture, using the row layout given to the base adapter. getView adds a click on the
 * whole row that opens CommodityListAty for that child.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Kind;
import com.calvidor.calvidor.ui.CommodityListAty;

import java.util.List;

/**
 * The grid of one subcategory: each child category with its picture; a tap opens its goods list.
 */
public class kindRightChildAdapter extends CommonAdapterUtil.CommonAdapter<Kind.DataBean.ListBean.ListBeanX> {

    public kindRightChildAdapter(Context context, List<Kind.DataBean.ListBean.ListBeanX> list) {
        super(context, list, R.layout.listitem_kind_child);
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {
        // The row comes from the base adapter. The click listener is replaced on every call, so a
        // reused row opens the child now at its position, not the one it showed before.
        v = super.getView(position, v, viewGroup);
        final Kind.DataBean.ListBean.ListBeanX child = getItem(position);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goods list reads the category as "id".
                Intent intent = new Intent(context, CommodityListAty.class);
                intent.putExtra("id", child.getId());
                context.startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, Kind.DataBean.ListBean.ListBeanX child) {
        holder.setText(R.id.tv_name, child.getName());
        holder.setImageURI(context, R.id.iv, child.getImage());
    }
}
