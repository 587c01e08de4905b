/*
 * Shows the home page floors: each row is a category image above a grid whose cells come from an
 * IndexChildAdapter built over that floor's product list. setList supplies the list of floors and
 * redraws; until then the list is null and the adapter is empty. Tapping a grid cell opens
 * CommodityDetailAty for that product, passing its pid and the stored area id as strings.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cc.lenovo.mylibray.util.SharedUtil;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IndexGsonInfo;
import com.calvidor.calvidor.ui.CommodityDetailAty;
import com.calvidor.calvidor.ui.customview.MyGridView;

import java.util.List;

public class IndexParentAdatper extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<List<IndexGsonInfo.ContentBean.FloorsBean.ListBean>> list;


    public IndexParentAdatper(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        // Read before binding so that the image choice below can skip floors with no products.
        int size=list.get(i).size();
        ViewHolder holder = null;
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.recyleviewitem_index, null);
            holder.myGridView = (MyGridView) v.findViewById(R.id.gridView);
            holder.ivKind = (ImageView) v.findViewById(R.id.iv_kind);
            v.setTag(holder);
        } else holder = (ViewHolder) v.getTag();
        // Visibility is restored first because a recycled row may have been hidden by an empty
        // floor.
        holder.ivKind.setVisibility(View.VISIBLE);
        // Only the first seven floors get an image; a later floor shows none, not the image its
        // recycled view last had.
        if (size > 0 && i == 0) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_milk);
        } else if (size > 0 && i == 1) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_food);
        } else if (size > 0 && i == 2) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_paper);
        } else if (size > 0 && i == 3) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_feed);
        } else if (size > 0 && i == 4) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_clear);
        } else if (size > 0 && i == 5) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_bed);
        } else if (size > 0 && i == 6) {
            holder.ivKind.setImageResource(R.mipmap.index_kind_study);
        } else {
            holder.ivKind.setImageDrawable(null);
        }
        // An empty floor hides the image entirely; for example, a first floor with zero products
        // shows no index_kind_milk image.
        if(size<=0){
            holder.ivKind.setVisibility(View.GONE);
        }
        // A fresh child adapter is built on each bind, so the grid reflects the floor now at this
        // position.
        IndexChildAdapter indexChildAdapter = new IndexChildAdapter(context, list.get(i));
        holder.myGridView.setAdapter(indexChildAdapter);
        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemPostion, long l) {
                // The floor index i is captured at bind time, but the list is read at click time,
                // so a click after setList uses the new list.
                long pid = list.get(i).get(itemPostion).getPID();
                Log.i("tag", pid + "-------pid----");
                Intent intent = new Intent(context, CommodityDetailAty.class);
                intent.putExtra("pid", pid + "");
                // The area id is read from shared storage under the key "AreaId" and sent as text,
                // like pid.
                intent.putExtra("areaId", SharedUtil.getLong(context, "AreaId") + "");
                context.startActivity(intent);
            }
        });
        return v;
    }

    public void setList(List<List<IndexGsonInfo.ContentBean.FloorsBean.ListBean>> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    class ViewHolder {
        ImageView ivKind;
        MyGridView myGridView;
    }
}
