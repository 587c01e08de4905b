/*
 * Builds a two-level shopping cart in which each row is one seller group with a checkbox, a seller
 * name and a nested MyListView. Every bind creates a CartParentAdapter for that seller's items,
 * passing it the current check and amount-modify interfaces. Group and item callbacks therefore
 * reach the same listeners. Both setters must run before rows are bound, because each nested
 * adapter receives the references held at bind time. update swaps in a new cart and rebinds the
 * rows.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.ShopCartInfo;
import com.calvidor.calvidor.ui.customview.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ShopCartAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The source of all groups. When it or its cart list is null, getCount reports zero rows.
     */
    private ShopCartInfo shopCartInfo;
    private View childView;
    private CheckInterface checkInterface;
    private ShopCartInfo.CartListBean cartListBean;
    private CommodityAmountModifyInterface commodityAmountModifyInterface;
    /**
     * Collects each row position as it is bound.
     */
    private List<Integer> list;

    public ShopCartAdapter(Context context, ShopCartInfo shopCartInfo) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shopCartInfo = shopCartInfo;
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return shopCartInfo == null || shopCartInfo.getCartList() == null ? 0 : shopCartInfo.getCartList().size();
    }

    @Override
    public ShopCartInfo.CartListBean getItem(int position) {
        // Returns the seller group itself, so callers can read its items and checked state
        // directly.
        return shopCartInfo.getCartList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.i("tag", position + "------position--------");
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_cart_group, null);
            holder.listView = (MyListView) convertView.findViewById(R.id.listview);
            holder.tvSellerName = (TextView) convertView.findViewById(R.id.tv_seller_name);
            holder.checkBoxSeller = (CheckBox) convertView.findViewById(R.id.checkbox_seller);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            Log.i("tag", (holder == null) + "-------holder==null");
        }
        // Re-set on each bind so the position is this row's. isChecked is read after the click has
        // toggled the box, so it reports the new state.
        holder.checkBoxSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInterface is called directly, so setCheckInterface must have run before a
                // group box is tapped.
                checkInterface.checkGroup(position, ((CheckBox) v).isChecked(), v);
            }
        });
        holder.tvSellerName.setText(shopCartInfo.getCartList().get(position).getSellerName());
        // State comes from the group bean, so a recycled row never shows another seller's tick.
        // setChecked does not fire the click listener, so restoring state calls no checkGroup.
        holder.checkBoxSeller.setChecked(shopCartInfo.getCartList().get(position).isChecked());
        // Positions are appended on every bind, so scrolling back over a row adds its position
        // again.
        list.add(position);
        // A fresh nested adapter is made on every bind, holding the interfaces current at this
        // moment.
        CartParentAdapter adapter = new CartParentAdapter(context, shopCartInfo.getCartList().get(position), checkInterface, commodityAmountModifyInterface);
        Log.i("tag", (holder.listView == null) + "-----listView------");
        holder.listView.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        MyListView listView;
        TextView tvSellerName;
        CheckBox checkBoxSeller;
    }

    /**
     * 刷新数据列表
     *
     * @param shopCartInfo
     */
    public void update(ShopCartInfo shopCartInfo) {
        // Replaces the cart reference and rebinds every visible group, which rebuilds their nested
        // adapters.
        this.shopCartInfo = shopCartInfo;
        notifyDataSetChanged();
    }

    /**
     * 注入接口
     *
     * @param checkInterface
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * 组的选择监听
     */
    public interface CheckInterface {
        /**
         * 组的选择监听
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         * @param view          组选择框
         */
        void checkGroup(int groupPosition, boolean isChecked, View view);

        /**
         * 子条目的选择监听
         *
         * @param id            子条目的购物车id
         * @param isChecked     子元素选中与否
         */
        void checkChild(int id, boolean isChecked, View view);
    }


    /**
     * 注入接口
     *
     * @param commodityAmountModifyInterface
     */
    public void setCommodityAmountModifyInterface(CommodityAmountModifyInterface commodityAmountModifyInterface) {
        this.commodityAmountModifyInterface = commodityAmountModifyInterface;
    }

    /**
     * 改变商品数量的接口监听
     */
    public interface CommodityAmountModifyInterface {
        /**
         * 增减商品的数量监听
         *
         * @param id        商品的购物车id
         * @param amount    商品数量
         */
        void upCommodityAmount(int id, int amount);
    }
}
