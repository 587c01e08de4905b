package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

/**
 * The goods grid of a fill-cut event; FillCutEventAty hands it no goods, so it shows none.
 */
public class FillCutEventAdapter extends CommonAdapterUtil.CommonAdapter<Object> {

    public FillCutEventAdapter(Context context) {
        // With a null list, getCount is 0, so layout 0 is never inflated. Real rows would need a
        // real layout id.
        super(context, null, 0);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, Object o) {
    }
}
