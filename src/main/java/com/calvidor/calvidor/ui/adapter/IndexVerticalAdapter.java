/*
 * A String-item BGARecyclerViewAdapter with one item layout whose fillData binds nothing, so every
 * item shows its layout unchanged; the constructor also keeps the Context and writes a debug log
 * line.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class IndexVerticalAdapter extends BGARecyclerViewAdapter<String>{
  private Context context;
    public IndexVerticalAdapter(RecyclerView recyclerView, int itemLayoutId,Context context) {
        super(recyclerView, itemLayoutId);
        this.context=context;
        Log.i("tag","======IndexFgt======5====");
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {

    }

    /**
     * Delegates to the base class unchanged.
     */
    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);

    }
}
