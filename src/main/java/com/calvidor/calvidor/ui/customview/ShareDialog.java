package com.calvidor.calvidor.ui.customview;

/**
 * 分享对话框: named by MainActivity, which calls none of its members.
 */
public class ShareDialog {
}
