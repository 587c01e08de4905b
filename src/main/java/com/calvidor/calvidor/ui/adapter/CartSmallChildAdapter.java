/*
 * Innermost level of the nested cart list: one row per product in a suit, showing image, name,
 * price, count and a check box. Taps are not applied to the cart data here. The check box reports
 * the product id and its new state through CheckInterface. The add and reduce labels change the
 * shown count and report the new amount through CommodityAmountModifyInterface.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvidor.calvidor.Gloabl.App;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.ShopCartInfo;

/**
 *描述: 购物车最底层商品具体内容
 */
public class CartSmallChildAdapter extends BaseAdapter {
    private ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean suitListBean;
    private Context context;
    private ShopCartAdapter.CheckInterface checkInterface;
    private ShopCartAdapter.CommodityAmountModifyInterface commodityAmountModifyInterface;
    private LayoutInflater inflater;

    public CartSmallChildAdapter(Context context, ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean suitListBean,
                                 ShopCartAdapter.CheckInterface checkInterface,
                                 ShopCartAdapter.CommodityAmountModifyInterface commodityAmountModifyInterface) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.suitListBean = suitListBean;
        this.checkInterface = checkInterface;
        this.commodityAmountModifyInterface = commodityAmountModifyInterface;
    }

    @Override
    public int getCount() {
        // A null suit gives no rows; otherwise there is one row per entry of getCartProds().
        return suitListBean == null ? 0 : suitListBean.getCartProds().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row binds the CartBean inside its cart-prods entry; its id is the key sent with
        // every callback below.
        ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean.CartProdsBean.CartBean cartBean = suitListBean.getCartProds().get(position).getCart();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_cart_content, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvIsNew = (TextView) convertView.findViewById(R.id.tv_is_new);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tvReduce = (TextView) convertView.findViewById(R.id.tv_reduce);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tv_add);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Image, name, price, count and check state are all reset on each bind, so a recycled row
        // shows none of the product it held before.
        App.setImage(context, cartBean.getProImg(), holder.iv);
        holder.tvName.setText(cartBean.getProName());
        // For example, a price printing as 12.5 is shown as "￥12.5".
        holder.tvPrice.setText("￥" + cartBean.getProPrice());
        // Joining to "" hands setText a String, so a numeric count is shown as text and is not
        // taken as a resource id. The buttons below read their start value back from this label.
        holder.tvNumber.setText("" + cartBean.getProNum());
        holder.checkBox.setChecked(cartBean.isChecked());
        // Listeners are replaced on each bind, so a recycled row's taps always report the product
        // now shown. onClick runs after the box has toggled, so isChecked() gives the new state.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInterface.checkChild(cartBean.getId(), ((CheckBox) v).isChecked(), v);
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes from the label, not from cartBean, so quick taps build on each
                // other: "3" becomes "4" and sends (id, 4). cartBean.getProNum() is not changed
                // here, so a later rebind shows the model's count again.
                String str = holder.tvNumber.getText().toString();
                int num = Integer.parseInt(str);
                holder.tvNumber.setText("" + (num + 1));
                commodityAmountModifyInterface.upCommodityAmount(cartBean.getId(), num + 1);
            }
        });
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One is the least: "1" stays and sends nothing, as an amount of 0 deletes the
                // line. A non-numeric label makes parseInt throw.
                String str = holder.tvNumber.getText().toString();
                int num = Integer.parseInt(str);
                if (num > 1) {
                    holder.tvNumber.setText("" + (num - 1));
                    commodityAmountModifyInterface.upCommodityAmount(cartBean.getId(), num - 1);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView tvName;
        TextView tvIsNew;
        TextView tvPrice;
        TextView tvNumber;
        TextView tvReduce;
        TextView tvAdd;
        CheckBox checkBox;
    }
}
