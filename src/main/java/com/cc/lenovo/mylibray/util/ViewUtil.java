/*
 * Converts dp to px as dip × density + 0.5; for example, 10 dp at density 2 gives 20.5.
 */
package com.cc.lenovo.mylibray.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ViewUtil {

    public static float dip2px(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
