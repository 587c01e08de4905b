/*
 * Lists the coupons that OrderConfirmAty passes under "coupon" and returns the one tapped. It
 * finishes with RESULT_OK, the coupon id under "id" and its max-use amount divided by 100 under
 * "price". Leaving through the title bar sends no result.
 */
package com.calvidor.calvidor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.classic.common.MultipleStatusView;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.ui.adapter.OrderCouponAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 优惠券列表页面
 */

public class OrderCouponAty extends BaseActivity {
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.multiplestatusview)
    private MultipleStatusView multipleStatusView;
    @ViewInject(R.id.ly_empty)
    private LinearLayout lyEmpty;
    @ViewInject(R.id.content_view)
    private ListView listView;

    private OrderCouponAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Everything on this screen is set up in dealIntent, from the intent extras.
        dealIntent();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_get_coupon;
    }

    @Override
    protected void initView() {
        initTitleBar();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("优惠券");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                OrderCouponAty.this.finish();
            }
        });
    }

    public void dealIntent(){
        // The extras must hold a list under "coupon", and its elements are taken to be
        // CouponsBean.
        final List<AddOrderInfo.DataBean.CouponsBean> list=(List<AddOrderInfo.DataBean.CouponsBean>)getIntent().getExtras().getSerializable("coupon");
        adapter=new OrderCouponAdapter(this,list);
        Log.i("tag",list.size()+"--------------");
        // lyEmpty is shown in place of the list when the coupon list is empty.
        listView.setEmptyView(lyEmpty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent();
                // OrderConfirmAty reads this with getIntExtra, default -1.
                intent.putExtra("id",list.get(i).getCouponId());
                // OrderConfirmAty reads "price" with getIntExtra, so only an int value is picked
                // up there; any other type gives the default 0.
                intent.putExtra("price",list.get(i).getMaxUseAmout()/100);
                OrderCouponAty.this.setResult(RESULT_OK, intent);
                OrderCouponAty.this.finish();
            }
        });
    }
}
