package com.cc.lenovo.mylibray.gloabl;

/**
 * 全局常量
 */
public class AppConfig {

    //网络异常提示
    public static final String SOCKET_EXCEPTION = "网络异常，请检查网络连接";
    //微信支付结果广播
    public static final String ACTION_WX_PAY = "com.cc.lenovo.mylibray.ACTION_WX_PAY";
}
