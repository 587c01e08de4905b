package com.cc.lenovo.mylibray.slidingmenu;

/**
 * 侧滑菜单: named by SlidingActivityBase and MainActivity, which call none of its members.
 */
public class SlidingMenu {
}
