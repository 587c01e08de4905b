// Stand-in for ShareSDK (a vendor service that can't be had here): nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
