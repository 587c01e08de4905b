/*
 * Lists the products of an order as rows of image, name, price, count and an optional tag. The
 * list is supplied either to the constructor or later through updateData, which swaps it in and
 * asks the attached list to redraw. With the one-argument constructor there are no rows until
 * updateData is called.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.lenovo.mylibray.util.StrUtil;
import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddOrderInfo;

import java.util.List;

public class CommodityAdapter extends BaseAdapter {

    private List<AddOrderInfo.DataBean.ProdListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public CommodityAdapter(Context context, List<AddOrderInfo.DataBean.ProdListBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public CommodityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read by position in getView; getItem gives null, and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        AddOrderInfo.DataBean.ProdListBean prodListBean = list.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_commodity, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the tag is empty the label is hidden and its old text is left in place, since it
        // stays invisible.
        if (StrUtil.isEmpty(prodListBean.getTagHtml())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            // a recycled row may have had its tag hidden
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(prodListBean.getTagHtml());
        }
        // For example, a count of 2 is shown as "x2".
        holder.tvNumber.setText("x" + prodListBean.getProNum());
        holder.tvName.setText(prodListBean.getProduct_Name());
        // Joining to "" hands setText a String, so a numeric price is shown as text and is not
        // taken as a resource id.
        holder.tvPrice.setText("" + prodListBean.getProPrice());
        App.setImage(context, prodListBean.getImage(), holder.iv);
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvTag;
        TextView tvNumber;
        ImageView iv;
    }

    /**
     * Keeps the given reference, not a copy. Passing null empties the list, and
     * notifyDataSetChanged makes the attached view call getCount and getView again.
     */
    public void updateData(List<AddOrderInfo.DataBean.ProdListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
