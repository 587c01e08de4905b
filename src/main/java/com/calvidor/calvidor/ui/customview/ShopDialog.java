/*
 * Lists the pick-up stores in a titled dialog built from a plain ListView and the platform's
 * two-line row, with the name on top and the address below. A tap closes the dialog and passes the
 * store at that position to the ShopListener given through setOnShopListener.
 */
package com.calvidor.calvidor.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil;

import java.util.List;

/**
 * 选择门店: the stores to pick the order up at (name and address); tapping one hands it to the
 * listener and closes.
 */
public class ShopDialog extends Dialog {

    private ShopListener shopListener;

    public ShopDialog(Context context, final List<AddOrderInfo.DataBean.StoreAddressBean> list) {
        super(context);
        setTitle("选择门店");
        ListView listView = new ListView(context);
        listView.setAdapter(new CommonAdapterUtil.CommonAdapter<AddOrderInfo.DataBean.StoreAddressBean>(context, list, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(CommonAdapterUtil.ViewHolder holder, AddOrderInfo.DataBean.StoreAddressBean store) {
                holder.setText(android.R.id.text1, store.getName());
                holder.setText(android.R.id.text2, store.getAddress());
            }
        });
        // The position indexes the same list the adapter shows, so list.get(position) is the
        // tapped store. setOnShopListener has to run before any tap, because the listener is
        // called directly.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            shopListener.setData(list.get(position));
        });
        setContentView(listView);
    }

    public void setOnShopListener(ShopListener shopListener) {
        this.shopListener = shopListener;
    }

    public interface ShopListener {
        void setData(AddOrderInfo.DataBean.StoreAddressBean storeAddressBean);
    }
}
