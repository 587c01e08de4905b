/*
 * Entry activity that declares fields for a menu list, adapter, sliding menu and animation and
 * registers itself as the item-click listener. Its onCreate only runs the framework setup and logs
 * a marker line.
 */
package com.cc.lenovo.mylibray.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.cc.lenovo.mylibray.adapter.MenuAdapter;
import com.cc.lenovo.mylibray.slidingmenu.SlidingMenu;
import com.cc.lenovo.mylibray.view.SmartListView;

import java.util.ArrayList;

/**
 * 应用程序主要的Activity
 *
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener{
	
	private ArrayList<String> menus;
	
	private SmartListView lv_menu;
	private SlidingMenu menu;// 菜单
	private MenuAdapter menuAdapter;
	private Animation animationMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Activity framework requires super.onCreate to run before anything else here.
		super.onCreate(savedInstanceState);
		Log.i("TAG", "---------------onCreate----------------------");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


}
