package com.cc.lenovo.mylibray.refreshlayout.internal;

import android.view.View;

/**
 * Gives access to the empty view setters of a list view.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls the super
	 * 
	 * @param emptyView
	 *            - The Empty View to be displayed
	 */
	void setEmptyViewInternal(View emptyView);

	/**
	 * Public empty-view setter, kept separate from setEmptyViewInternal above.
	 */
	public void setEmptyView(View emptyView);
}
