package com.calvidor.calvidor.ui.adapter;

import android.content.Context;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.FillCutInfo;

import java.util.List;

/**
 * The running fill-cut promotions, a row per promotion and good: its picture and rule.
 */
public class FillCutAdapter extends CommonAdapterUtil.CommonAdapter<FillCutInfo> {

    public FillCutAdapter(Context context, List<FillCutInfo> list) {
        // The list may be null, in which case no promotions are shown.
        super(context, list, R.layout.listitem_fill_cut);
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, FillCutInfo info) {
        // The detail text is shown as the bean holds it.
        holder.setText(R.id.tv_detail, info.getDetail());
        holder.setImageURI(context, R.id.iv, info.getImages());
    }
}
