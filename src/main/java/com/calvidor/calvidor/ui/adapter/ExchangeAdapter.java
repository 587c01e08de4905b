package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;

/**
 * Exchanges made: sample rows, as JifenAdapter.
 */
public class ExchangeAdapter extends JifenAdapter {
    public ExchangeAdapter(Context context) {
        super(context, R.layout.listitem_exchange);
    }
}
