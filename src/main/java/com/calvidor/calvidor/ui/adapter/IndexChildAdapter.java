/*
 * Fills a grid of product cells for one floor of the home page. Each cell shows the product image,
 * its shop price, its market price struck through and its name, plus a tag shown only when the
 * product has a positive discount id. The list is fixed at construction. After binding the data,
 * getView attaches a one-shot layout listener that caps the image height to the cell layout's
 * height once it has been measured.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.IndexGsonInfo;

import java.util.List;

public class IndexChildAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<IndexGsonInfo.ContentBean.FloorsBean.ListBean> list;

    public IndexChildAdapter(Context context, List<IndexGsonInfo.ContentBean.FloorsBean.ListBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;

    }

    @Override
    public int getCount() {

        // A null list yields an empty grid.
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
    public View getView(int i, View v, ViewGroup viewGroup) {
        IndexGsonInfo.ContentBean.FloorsBean.ListBean info = list.get(i);
        ViewHolder holder = null;
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.griditem_index, null);
            holder.tvName = (TextView) v.findViewById(R.id.tv_name);
            holder.ly = (LinearLayout) v.findViewById(R.id.ly);
            holder.tvRulPrice = (TextView) v.findViewById(R.id.tv_new_price);
            holder.tvOriginalPrice = (TextView) v.findViewById(R.id.tv_old_price);
            holder.tvFillCut = (TextView) v.findViewById(R.id.tv_fill_cut);
            holder.tvCrazy = (TextView) v.findViewById(R.id.tv_crazy);
            holder.iv = (ImageView) v.findViewById(R.id.iv);
            v.setTag(holder);
        } else holder = (ViewHolder) v.getTag();
        // The strike-through bit is OR-ed into the existing paint flags, so setting it again on a
        // recycled cell changes nothing.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The caps are reset on each bind, before the layout listener below narrows the height
        // again for this cell.
        holder.iv.setMaxWidth(5000);
        holder.iv.setMaxHeight(5000);
        final String name = info.getProduct_Name();
        String img = info.getImages();
        String newPrice = info.getShopPrice() + "";
        String oldPrice = info.getMarketPrice() + "";
        Long id = info.getMoreThanDiscountId();
        App.setImage(context,img, holder.iv);
        if (!StrUtil.isEmpty(newPrice)) {
            holder.tvRulPrice.setText(newPrice);
        } else {
            holder.tvRulPrice.setText("");
        }
        if (!StrUtil.isEmpty(oldPrice)) {
            holder.tvOriginalPrice.setText(oldPrice);
        } else {
            holder.tvOriginalPrice.setText("");
        }
        // Every text is written in both branches, so a recycled cell never keeps the previous
        // product's values.
        if (!StrUtil.isEmpty(name)) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        // The id is a boxed Long, so it is null-checked before the comparison unboxes it; null,
        // zero and negative ids all hide the tag.
        if (id != null && id > 0) {
            holder.tvFillCut.setVisibility(View.VISIBLE);
        } else {
            holder.tvFillCut.setVisibility(View.GONE);
        }

        ViewTreeObserver vto = holder.ly.getViewTreeObserver();
        final ViewHolder holder1 = holder;
        // Heights are zero until layout, so the value is read in the global layout callback. The
        // listener removes itself after its first call, so it runs once per bind rather than on
        // every later layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int gsHeight = holder1.ly.getHeight();
                holder1.iv.setMaxHeight(gsHeight);
                ViewTreeObserver obs = holder1.ly.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
            }
        });

        return v;
    }

    class ViewHolder {
        LinearLayout ly;
        TextView tvRulPrice;
        TextView tvOriginalPrice;
        TextView tvName;
        ImageView iv;
        TextView tvFillCut;
        TextView tvCrazy;
    }
}
