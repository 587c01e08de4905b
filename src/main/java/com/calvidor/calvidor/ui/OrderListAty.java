/*
 * Lists the goods of an order under confirmation, taken from the serialized list passed in the
 * "info" extra, with one row per product through the shared adapter.
 */
package com.calvidor.calvidor.ui;

import android.view.View;
import android.widget.ListView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.ui.adapter.CommonAdapterUtil;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 商品清单: the goods of the order being confirmed (extra "info", its ProdListBean list): picture,
 * name, price and count.
 */
public class OrderListAty extends BaseActivity {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.content_view)
    private ListView listView;

    @Override
    protected int getContentView() {
        return R.layout.aty_order_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        titlebar.setTilte("商品清单");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        // The cast is unchecked because the extra comes back as a Serializable. If the extra is
        // missing, the list is null and the adapter shows no rows.
        List<AddOrderInfo.DataBean.ProdListBean> list = (List<AddOrderInfo.DataBean.ProdListBean>) getIntent().getSerializableExtra("info");
        listView.setAdapter(new CommonAdapterUtil.CommonAdapter<AddOrderInfo.DataBean.ProdListBean>(this, list, R.layout.listitem_order_goods) {
            @Override
            public void convert(CommonAdapterUtil.ViewHolder holder, AddOrderInfo.DataBean.ProdListBean prod) {
                holder.setImageURI(OrderListAty.this, R.id.iv, prod.getImage());
                holder.setText(R.id.tv_name, prod.getProduct_Name());
                holder.setText(R.id.tv_price, "￥" + prod.getProPrice());
                holder.setText(R.id.tv_number, "x" + prod.getProNum());
            }
        });
    }
}
