/*
 * A RecyclerView adapter for String items built on BGARecyclerViewAdapter with a single item
 * layout; fillData writes nothing into the inflated items, so each row shows the layout as
 * designed.
 */
package com.calvidor.calvidor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import java.util.List;

public class IndexHorizontalAdapter extends BGARecyclerViewAdapter<String> {
    public IndexHorizontalAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {

    }

    /**
     * Both overrides only delegate to the base class and change no behavior.
     */
    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder viewHolder, int position, List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
    }


}
