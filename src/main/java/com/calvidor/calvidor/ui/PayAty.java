/*
 * Pays one order by the method picked in the radio group. WeChat pay first goes through
 * presenter.buyNow, and paySuccess then starts the WeChat payment; its result comes back as a
 * broadcast. Alipay is started directly, and its result arrives through the AliPay callbacks. Both
 * paths end in onComplete, which reports the payment through payNotify; payNotifySuccess sets
 * RESULT_OK and closes the screen. The broadcast receiver is registered in initView and removed in
 * onDestroy.
 */
package com.calvidor.calvidor.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cc.lenovo.mylibray.gloabl.AppConfig;
import com.cc.lenovo.mylibray.pay.AliPay;
import com.cc.lenovo.mylibray.ui.BaseActivity;
import com.cc.lenovo.mylibray.util.ToastUtil;
import com.cc.lenovo.mylibray.view.CustomProgressSmall;
import com.cc.lenovo.mylibray.view.Titlebar;
import com.cc.lenovo.mylibray.wxinpay.WeChatPay;
import com.calvidor.calvidor.R;
import com.calvidor.calvidor.presenter.ShopCartPresenter;
import com.calvidor.calvidor.presenter.impl.ShopCartPresenterImpl;
import com.calvidor.calvidor.view.PayView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 支付: pays an order (extras orderId, price, and name, the seller's) by Alipay, or by WeChat pay once
 * the shop's payment page has taken it (step 1); a payment made is reported to that page (step 2) and
 * the screen closes with RESULT_OK.
 */
public class PayAty extends BaseActivity implements PayView, AliPay.AliPayCallBack {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    @ViewInject(R.id.titlebar)
    private Titlebar titlebar;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.group)
    private RadioGroup radioGroup;

    private String orderId;
    private String price;
    private String name;
    /**
     * Set on each pay tap, before any result can arrive, because onComplete sends this value in
     * payNotify.
     */
    private String payId;
    private ShopCartPresenter presenter;
    private CustomProgressSmall customProgressSmall;

    /**
     * Handles the WeChat result broadcast. An errCode of 0 counts as success. Any other value, or
     * a missing extra (read as -2), goes to the failure toast.
     */
    private final BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("errCode", -2) == 0) {
                onComplete();
            } else {
                onFailure();
            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.aty_pay;
    }

    @Override
    protected void initView() {
        titlebar.setTilte("支付订单");
        titlebar.setAction(new Titlebar.Action() {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        name = getIntent().getStringExtra("name");
        tvName.setText("订单号: " + orderId);
        tvPrice.setText("￥" + price);
        presenter = new ShopCartPresenterImpl(this);
        customProgressSmall = CustomProgressSmall.initDialog(this, "正在加载中...", true, null);
        // Registered only for the WeChat pay action; onDestroy unregisters it so the receiver does
        // not outlive the screen.
        registerReceiver(wxPayReceiver, new IntentFilter(AppConfig.ACTION_WX_PAY));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxPayReceiver);
    }

    @OnClick(R.id.tv_pay)
    public void onClick(View view) {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_wechat) {
            payId = "wxpay";
            // Step 1 for WeChat, marked "1": the shop is told of the purchase first, and the
            // WeChat payment starts only in paySuccess.
            presenter.buyNow(payId, WX_APP_ID, "", orderId, "", price, "1");
        } else {
            payId = "alipay";
            // The Alipay path skips step 1; this class is its callback, so the result comes back
            // to onComplete, onProcessing or onFailure.
            new AliPay(name, "订单" + orderId, price, orderId, this).pay();
        }
    }

    @Override
    public void paySuccess() {
        customProgressSmall.dismiss();
        new WeChatPay(this, WX_APP_ID, "YOUR_WX_MCH_ID", "YOUR_WX_API_KEY").pay(name, price, orderId);
    }

    @Override
    public void payLoading() {
        customProgressSmall.show();
    }

    @Override
    public void payFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "支付失败");
    }

    @Override
    public void onComplete() {
        // Step 2, marked "2", is reached from both paths. Here payId tells the server whether the
        // payment was made by wxpay or alipay.
        presenter.payNotify(payId, "", "", orderId, "", price, "", "", "2");
    }

    @Override
    public void onProcessing() {
        ToastUtil.showShort(this, "支付结果确认中");
    }

    @Override
    public void onFailure() {
        ToastUtil.showShort(this, "支付失败");
    }

    @Override
    public void payNotifySuccess() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "支付成功");
        // RESULT_OK lets the screen that opened this one know the order is paid.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void payNotifyLoading() {
        customProgressSmall.show();
    }

    @Override
    public void payNotifyFail() {
        customProgressSmall.dismiss();
        ToastUtil.showShort(this, "支付结果通知失败");
    }
}
