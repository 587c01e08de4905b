package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The goods grid of a fill-cut event; FillCutEventAty hands it no goods, so it shows none.
 */
public class FillCutEventAdapter extends BaseAdapter {

    public FillCutEventAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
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
        return v;
    }
}
