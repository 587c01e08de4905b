/*
 * Lists the sub-categories of whichever top-level category is selected in a Kind. Each row shows a
 * sub-category name above a grid fed by a kindRightChildAdapter built from that sub-category's own
 * list. setSelectedPos switches the category and updateData replaces the Kind, and both redraw.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.Kind;
import com.calvidor.calvidor.ui.customview.MyGridView;

public class KindRightParentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private Kind kind;
    private int selectPostion = 0;
    public KindRightParentAdapter(Context context, Kind kind) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        Log.i("tag", (kind==null)+"---------是否空--------");
        // The row count is the size of the selected category's list, or zero when the data or that
        // list is null; if the selected category holds four sub-categories, four rows show.
        // selectPostion must index an existing category.
        return kind.getData() == null?0:kind.getData().get(selectPostion).getList()==null?0:kind.getData().get(selectPostion).getList().size();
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

        ViewHolder vh = null;
        if (v == null) {
            vh = new ViewHolder();
            v = inflater.inflate(R.layout.listitem_kind_parent, null);
            vh.tvTile = (TextView) v.findViewById(R.id.tv_title);
            vh.gridView = (MyGridView) v.findViewById(R.id.secondary_gridView_id);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        vh.tvTile.setText(kind.getData().get(selectPostion).getList().get(position).getName());
        // A new child adapter is created on every bind, so a recycled row shows the grid of its
        // current sub-category.
        kindRightChildAdapter adapter = new kindRightChildAdapter(context, kind.getData().get(selectPostion).getList().get(position).getList());
        vh.gridView.setAdapter(adapter);
        return v;
    }

    public void setSelectedPos(int pos) {

        selectPostion = pos;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView tvTile;
        MyGridView gridView;
    }

    public void updateData(Kind kind) {
        this.kind = kind;
        notifyDataSetChanged();
    }
}
