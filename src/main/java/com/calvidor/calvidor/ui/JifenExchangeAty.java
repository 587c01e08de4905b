/*
 * Shows the points exchange screen. The title bar closes the screen, and a radio group shows or
 * hides the shop info panel. Taps open an exchange dialog, the address list or the gift detail
 * screen. The screen is also registered as a ShopDialog listener, but the store address that
 * listener receives is not used.
 */
package com.calvidor.calvidor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.entity.AddOrderInfo;
import com.calvidor.calvidor.ui.customview.ExchangeDialog;
import com.calvidor.calvidor.ui.customview.ShopDialog;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class JifenExchangeAty extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ShopDialog.ShopListener {
    @ViewInject(R.id.group)
    private RadioGroup radioGroup;

    @ViewInject(R.id.tv_turn_address)
    private TextView tvTurnAddress;

    @ViewInject(R.id.relay_gift_detail)
    private RelativeLayout reLayGiftDetail;

    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;

    @ViewInject(R.id.ly_shop_info)
    private LinearLayout lyShopInfo;
    /**
     * Filled with the six strings "1" to "6" in initView.
     */
    private List<String> cs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so radioGroup must already be injected by then.
        initEvent();
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_jifen_exchange;
    }

    @Override
    protected void initView() {
        initTitleBar();
        cs = new ArrayList<String>();
        cs.add("1");
        cs.add("2");
        cs.add("3");
        cs.add("4");
        cs.add("5");
        cs.add("6");

    }

    private void initEvent() {
        // The activity itself is the listener, so changes are handled in onCheckedChanged below.
        radioGroup.setOnCheckedChangeListener(JifenExchangeAty.this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titlebar.setTilte("积分兑换");
        titlebar.setBackgroundColor(getResources().getColor(R.color.white));
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_exchange, R.id.tv_turn_address, R.id.relay_gift_detail})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_exchange:
                // A new dialog is created and shown on each tap.
                ExchangeDialog dialog = new ExchangeDialog(JifenExchangeAty.this);
                dialog.show();
                break;
            case R.id.tv_turn_address:
                // BaseActivity's startActivity(Class, Bundle) is called with null, so no extras
                // are sent.
                startActivity(AddressListAty.class, null);
                break;
            case R.id.relay_gift_detail:
                startActivity(MineGiftAty.class, null);
                break;
            default:
                break;
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // rb1 shows the shop info panel and rb2 hides it; any other id leaves its visibility
            // as it is.
            case R.id.rb1:
                lyShopInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.rb2:
                lyShopInfo.setVisibility(View.GONE);
                ToastUtil.showShort(JifenExchangeAty.this, "=====2===");
                break;
            default:
                break;

        }
    }

    @Override
    public void setData(AddOrderInfo.DataBean.StoreAddressBean bean) {

    }
}
