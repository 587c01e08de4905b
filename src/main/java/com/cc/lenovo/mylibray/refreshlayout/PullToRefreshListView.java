package com.cc.lenovo.mylibray.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** As in the library's list, whose pull header is row 0, the first item's position is 1. */
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		// Adds 1 to the list's position, so callers index their data with position - 1.
		getRefreshableView().setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(parent, view, position + 1, id));
	}

	/**
	 * The empty view moves in beside the list, where it takes the list's place while the list is
	 * empty.
	 */
	public void setEmptyView(View emptyView) {
		((ViewGroup) emptyView.getParent()).removeView(emptyView);
		// The view must already have had a parent. It is put in the list's frame, where
		// setEmptyView swaps their visibility in place.
		refreshableViewWrapper.addView(emptyView);
		getRefreshableView().setEmptyView(emptyView);
	}
}
