/*
 * Contract for an activity that hosts a SlidingMenu: three overloads set the behind view, and the
 * other methods show or toggle its panels.
 */
package com.cc.lenovo.mylibray.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

	public abstract void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);
	
	public abstract void setBehindContentView(View view);
	
	/**
	 * Takes a layout resource id instead of a built view.
	 */
	public abstract void setBehindContentView(int layoutResId);

	public abstract SlidingMenu getSlidingMenu();
	
	public abstract void toggle();
	
	public abstract void showContent();

	public abstract void showMenu();

	public abstract void showSecondaryMenu();

	public abstract void setSlidingActionBarEnabled(boolean b);
	

}
