/*
 * Application subclass whose onCreate only runs the framework's startup.
 */
package com.cc.lenovo.mylibray.ui;

import android.app.Application;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
