/*
 * Lists the search conditions of one category, each with its name and current content. A tap on a
 * row opens the values screen for that condition, passing the category, the condition id and the
 * row position. That screen receives the same category id for every row.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CommoditySearchInfo;
import com.calvidor.calvidor.ui.CommoditySearchSecendAty;
import com.calvidor.calvidor.ui.customview.FilterPopuwindow;

import java.util.List;

/**
 * The conditions of the filter window, each with the value chosen for it; a tap opens the
 * condition's values (CommoditySearchSecendAty), whose choice comes back to the window by EventBus.
 */
public class CommoditySearchAdapter extends CommonAdapterUtil.CommonAdapter<CommoditySearchInfo.DataBean> {
    /**
     * Given once in the constructor and sent with every row's tap.
     */
    private int categoryId;

    public CommoditySearchAdapter(Context context, List<CommoditySearchInfo.DataBean> list, int categoryId, FilterPopuwindow popuwindow) {
        super(context, list, R.layout.listitem_commodity_search);
        this.categoryId = categoryId;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        v = super.getView(position, v, viewGroup);
        final CommoditySearchInfo.DataBean bean = getItem(position);
        // The whole row is the tap target, and it is set again on each call so that recycled rows
        // point at their current bean and position.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommoditySearchSecendAty.class);
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("conditionId", bean.getConditionId());
                // The position goes along so the chosen value can be matched back to this row.
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, CommoditySearchInfo.DataBean bean) {
        holder.setText(R.id.tv_name, bean.getConditionName());
        holder.setText(R.id.tv_content, bean.getContent());
    }
}
