package com.cc.lenovo.mylibray.view;

/**
 * 菜单列表: named by MainActivity, which calls none of its members.
 */
public class SmartListView {
}
