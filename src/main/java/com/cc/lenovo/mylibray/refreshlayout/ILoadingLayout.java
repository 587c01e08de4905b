package com.cc.lenovo.mylibray.refreshlayout;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Define an contract to allow LoadingLayout and {@link PullToRefreshBase}
 * to communicate with each other.
 * 
 */
public interface ILoadingLayout {

	/**
	 * Set the last update label.
	 * 
	 * @param label - Label to set
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * Set the Drawable that is used to display in the Loading View. This is
	 * usually an Arrow/Spinner type Drawable.
	 * 
	 * @param imageDrawable - Drawable to display
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Set the text to display when the user has not pulled enough to refresh
	 * yet.
	 * 
	 * @param pullLabel - Label to set
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * Set the text to display when the user is currently Refreshing
	 * 
	 * @param refreshingLabel - Label to set
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Set the text to display when the user has pulled enough to refresh when
	 * the user releases their finger.
	 * 
	 * @param releaseLabel - Label to set
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * 设置字体形式 
	 * @param tf 字体库
	 */
	public void setTextTypeface(Typeface tf);
}
