// Stand-in for WeChat pay (the WeChat app and its SDK, which can't be had): the payment goes to WeChat,
// whose answer comes back as the AppConfig.ACTION_WX_PAY broadcast with errCode 0 (paid) or -2 (the
// payer cancelled): cancelled, unless a test's own call set paid, which pays the next payment once.
package com.cc.lenovo.mylibray.wxinpay;

import android.content.Context;
import android.content.Intent;

import com.cc.lenovo.mylibray.gloabl.AppConfig;

public class WeChatPay {

    /** Set by a test: the next payment is made. */
    public static volatile boolean paid;

    private final Context context;

    public WeChatPay(Context context, String appId, String mchId, String apiKey) {
        this.context = context;
    }

    public void pay(String body, String price, String outTradeNo) {
        boolean made = paid;
        paid = false;
        context.sendBroadcast(new Intent(AppConfig.ACTION_WX_PAY).setPackage(context.getPackageName()).putExtra("errCode", made ? 0 : -2));
    }
}
