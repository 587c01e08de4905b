/*
 * Treats null, blank text or the literal word null as empty.
 */
package com.cc.lenovo.mylibray.util;

/**
 * 字符串工具
 */
public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }
}
