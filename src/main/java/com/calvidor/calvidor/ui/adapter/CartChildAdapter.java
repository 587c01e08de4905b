/*
 * Middle level of the nested cart list. For one buy type it makes one row per suit, and each row
 * shows the suit's discount strip and subtotal and holds an inner MyListView. Each bind builds a
 * fresh CartSmallChildAdapter for that suit's products. It passes on, unchanged, the check and
 * amount callbacks it got from its own creator, so clicks deep in the list reach the same two
 * ShopCartAdapter interfaces. The buy type's name chooses how the discount strip is shown.
 */
package com.calvidor.calvidor.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.ShopCartInfo;
import com.calvidor.calvidor.ui.customview.MyListView;

/**
 *描述:  购物车中间层
 */
public class CartChildAdapter extends BaseAdapter {
    /**
     * The buy type whose suit list feeds the rows; when it is null the adapter reports no rows.
     */
    private ShopCartInfo.CartListBean.BuyTypeListBean buyTypeListBean;
    private Context context;
    /**
     * Passed straight down to each CartSmallChildAdapter; this class never calls the two callbacks
     * itself.
     */
    private ShopCartAdapter.CheckInterface checkInterface;
    private ShopCartAdapter.CommodityAmountModifyInterface commodityAmountModifyInterface;
    private LayoutInflater inflater;

    public CartChildAdapter(Context context, ShopCartInfo.CartListBean.BuyTypeListBean buyTypeListBean,
                            ShopCartAdapter.CheckInterface checkInterface,
                            ShopCartAdapter.CommodityAmountModifyInterface commodityAmountModifyInterface) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.buyTypeListBean = buyTypeListBean;
        this.checkInterface = checkInterface;
        this.commodityAmountModifyInterface = commodityAmountModifyInterface;
    }

    @Override
    public int getCount() {
        return buyTypeListBean == null ? 0 : buyTypeListBean.getSuitList().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are looked up by position inside getView instead; callers of getItem get null, and
        // every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ShopCartInfo.CartListBean.BuyTypeListBean.SuitListBean suitListBean = buyTypeListBean.getSuitList().get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_cart_parent, null);
            holder.myListView = (MyListView) convertView.findViewById(R.id.lv_cut);
            holder.lyYouhui = (LinearLayout) convertView.findViewById(R.id.ly_youhui);
            holder.tvYouHui = (TextView) convertView.findViewById(R.id.tv_youhui);
            holder.tvTotal = (TextView) convertView.findViewById(R.id.tv_total);
            holder.tvCutPrice = (TextView) convertView.findViewById(R.id.tv_cut_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The discount strip follows the buy type, not the suit. Under "普通" it is hidden. Under
        // "满减" or "聚划算" it shows the suit's DiscountInfo, with item2 in tvCutPrice and item1 in
        // tvYouHui.
        if (buyTypeListBean.getBuyTypeName().equals("普通")) {
            holder.lyYouhui.setVisibility(View.GONE);
        } else if (buyTypeListBean.getBuyTypeName().equals("满减")) {
            Log.i("tag", "------------");
            holder.lyYouhui.setVisibility(View.VISIBLE);
            Log.i("tag", suitListBean.getDiscountInfo().getItem2()+ "---getItem2--");
            holder.tvCutPrice.setText(suitListBean.getDiscountInfo().getItem2());
            Log.i("tag", suitListBean.getDiscountInfo().getItem1() + "---getItem1--");
            holder.tvYouHui.setText(suitListBean.getDiscountInfo().getItem1());
        } else if (buyTypeListBean.getBuyTypeName().equals("聚划算")) {
            holder.lyYouhui.setVisibility(View.VISIBLE);
            holder.tvCutPrice.setText(suitListBean.getDiscountInfo().getItem2());
            holder.tvYouHui.setText( suitListBean.getDiscountInfo().getItem1());
        }

        // The subtotal is the label prefix joined to getTotalPrice(); for example, a total
        // printing as 58 gives "小计: 58".
        holder.tvTotal.setText("小计: " + suitListBean.getTotalPrice());
        // A new inner adapter is made on every bind, so a recycled row never keeps the previous
        // suit's products.
        CartSmallChildAdapter adapter = new CartSmallChildAdapter(context, suitListBean, checkInterface, commodityAmountModifyInterface);
        holder.myListView.setAdapter(adapter);
        return convertView;
    }

    class ViewHolder {
        LinearLayout lyYouhui;
        TextView tvYouHui;
        MyListView myListView;
        TextView tvTotal;
        TextView tvCutPrice;
    }
}
