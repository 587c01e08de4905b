package com.cc.lenovo.mylibray.net;

import com.lidroid.xutils.HttpUtils;

/**
 * 网络请求工具: one HttpUtils for the whole app.
 */
public class ApiTool {

    private static HttpUtils httpUtils;

    /**
     * Synchronized so two threads cannot each create an HttpUtils.
     */
    public static synchronized HttpUtils getHttpUtils() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }
}
