package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.CollectInfo;

import java.util.List;

/**
 * My favourites; each row's cancel button tells the listener which good to remove.
 */
public class CollectAdatper extends BaseAdapter {
    private Context context;
    private List<CollectInfo> list;
    private CollectListener collectListener;

    public CollectAdatper(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final CollectInfo info = list.get(position);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.listitem_collect, viewGroup, false);
        }
        ((TextView) v.findViewById(R.id.tv_name)).setText(info.getProduct_Name());
        ((TextView) v.findViewById(R.id.tv_price)).setText("¥" + info.getShopPrice());
        App.setImage(context, info.getImages(), (ImageView) v.findViewById(R.id.iv));
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectListener.cancelCollect(position, "" + info.getPID());
            }
        });
        return v;
    }

    public void updateList(List<CollectInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public interface CollectListener {
        void cancelCollect(int position, String id);
    }
}
