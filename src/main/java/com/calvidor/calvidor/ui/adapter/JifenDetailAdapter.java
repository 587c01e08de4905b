package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;

/**
 * Points in and out: sample rows, as JifenAdapter.
 */
public class JifenDetailAdapter extends JifenAdapter {
    public JifenDetailAdapter(Context context) {
        super(context, R.layout.listitem_jifen_detail);
    }
}
