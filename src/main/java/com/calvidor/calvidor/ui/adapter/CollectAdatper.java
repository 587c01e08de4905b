/*
 * Shows the user's favourite goods through the shared adapter, each row with its name, price and
 * picture. getView adds a cancel button to each row that hands the row's position and good id to
 * the registered listener, which does the removal.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CollectInfo;

import java.util.List;

/**
 * My favourites; each row's cancel button tells the listener which good to remove.
 */
public class CollectAdatper extends CommonAdapterUtil.CommonAdapter<CollectInfo> {
    /**
     * Must be set through setOnCollectListener before any cancel button is tapped; the click calls
     * it with no null check.
     */
    private CollectListener collectListener;

    public CollectAdatper(Context context) {
        super(context, null, R.layout.listitem_collect);
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        v = super.getView(position, v, viewGroup);
        final CollectInfo info = getItem(position);
        // Set on each call, because a recycled row must report its current position and good.
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The good's PID is turned into a string by joining it onto an empty string.
                collectListener.cancelCollect(position, "" + info.getPID());
            }
        });
        return v;
    }

    @Override
    public void convert(CommonAdapterUtil.ViewHolder holder, CollectInfo info) {
        holder.setText(R.id.tv_name, info.getProduct_Name());
        holder.setText(R.id.tv_price, "¥" + info.getShopPrice());
        holder.setImageURI(context, R.id.iv, info.getImages());
    }

    public void updateList(List<CollectInfo> list) {
        updateData(list);
    }

    public void setOnCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public interface CollectListener {
        void cancelCollect(int position, String id);
    }
}
