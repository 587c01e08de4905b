/*
 * Static helpers for a device identifier, the SDK level and hiding the soft keyboard.
 */
package com.cc.lenovo.mylibray.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用工具
 */
public class AppUtil {

    //设备标识
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The value is ANDROID_ID, and null comes back as an empty string.
        return id == null ? "" : id;
    }

    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }

    //关闭软键盘
    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view holds focus, because the window token to close comes from
        // that view.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
