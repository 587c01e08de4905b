/*
 * Thin wrappers over the app's default SharedPreferences. Getters fall back to an empty string or
 * 0 when a key is absent, and each put writes at once.
 */
package com.cc.lenovo.mylibray.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences存取
 */
public class SharedUtil {

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key) {
        return getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored when this returns, but the calling
        // thread waits for the write.
        getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getDefaultSharedPreferences(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * Only the boolean getter lets the caller choose the default.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }
}
