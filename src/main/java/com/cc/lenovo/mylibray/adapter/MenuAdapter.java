package com.cc.lenovo.mylibray.adapter;

/**
 * 菜单适配器: named by MainActivity, which calls none of its members.
 */
public class MenuAdapter {
}
