/*
 * A pull-to-refresh frame around a ScrollView; children added to it, such as those from layout
 * XML, go into the ScrollView.
 */
package com.cc.lenovo.mylibray.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可下拉刷新的ScrollView: what the layout puts inside it goes into the scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	/**
	 * The base constructor adds its own parts with addViewInLayout, so only views added later are
	 * redirected here.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		getRefreshableView().addView(child, index, params);
	}
}
