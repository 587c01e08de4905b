// Stand-in for BGA adapters (cn.bingoogolapple, not served): a RecyclerView holder with its helper.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    final BGAViewHolderHelper helper;

    public BGARecyclerViewHolder(View itemView) {
        super(itemView);
        helper = new BGAViewHolderHelper(itemView);
    }
}
