package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvidor.calvidor.R;

/**
 * The points shop's goods: like the other adapters built from the context alone, it always shows
 * six sample rows of its layout and no data.
 */
public class JifenAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layoutId;

    public JifenAdapter(Context context) {
        this(context, R.layout.griditem_jifen);
    }

    JifenAdapter(Context context, int layoutId) {
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
    }
}
