/*
 * Regex checks on Chinese text: a name of 2 to 10 CJK ideographs or middle dots, and whether a
 * string holds any ideograph. null fails both checks.
 */
package com.cc.lenovo.mylibray.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class VerifyUtils {

    //2到10个汉字的姓名
    public static boolean isChineseName(String name) {
        return name != null && Pattern.matches("[\\u4e00-\\u9fa5·]{2,10}", name);
    }

    //含有汉字
    public static boolean isContainChinese(String str) {
        return str != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }
}
