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
		// The pull header is the list's first row, so the items' positions count from 1.
		ListView listView = new ListView(context);
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/**
	 * The empty view moves in beside the list, where it takes the list's place while the list is
	 * empty.
	 */
	public void setEmptyView(View emptyView) {
		((ViewGroup) emptyView.getParent()).removeView(emptyView);
		refreshableViewWrapper.addView(emptyView);
		getRefreshableView().setEmptyView(emptyView);
	}
}
