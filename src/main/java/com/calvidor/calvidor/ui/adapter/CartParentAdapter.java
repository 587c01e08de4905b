/*
 * Outer level of the nested cart list. It turns one CartListBean into one row per buy type, and
 * each row's MyListView gets a CartChildAdapter for that buy type. The two ShopCartAdapter
 * callbacks given to the constructor travel down through it to the product rows, where the clicks
 * are handled.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.ShopCartInfo;
import com.calvidor.calvidor.ui.customview.MyListView;

/**
 *描述:  购物车底层
 */
public class CartParentAdapter extends BaseAdapter {
    private ShopCartInfo.CartListBean cartListBean;
    private Context context;
    private ShopCartAdapter.CheckInterface checkInterface;
    private ShopCartAdapter.CommodityAmountModifyInterface commodityAmountModifyInterface;
    private LayoutInflater inflater;

    public CartParentAdapter(Context context, ShopCartInfo.CartListBean cartListBean,
                             ShopCartAdapter.CheckInterface checkInterface,
                             ShopCartAdapter.CommodityAmountModifyInterface commodityAmountModifyInterface) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.cartListBean = cartListBean;
        this.checkInterface = checkInterface;
        this.commodityAmountModifyInterface = commodityAmountModifyInterface;
    }

    @Override
    public int getCount() {
        // A null cart gives zero rows, so getView and its getBuyTypeList lookups are not reached.
        return cartListBean == null ? 0 : cartListBean.getBuyTypeList().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are taken by position in getView; getItem gives null, and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Only the inner list is bound here; the row itself carries no other data.
            convertView = inflater.inflate(R.layout.listitem_cart_bottom, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.lv_cut);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A fresh child adapter per bind ties the recycled row to the buy type at this position.
        CartChildAdapter adapter = new CartChildAdapter(context,
                cartListBean.getBuyTypeList().get(position),
                checkInterface, commodityAmountModifyInterface);
        holder.myListView.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        MyListView myListView;
        TextView tvTotal;
    }
}
