// Stand-in for Umeng analytics (com.umeng.analytics, not served): records nothing.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void enableEncrypt(boolean encrypt) {
    }
}
