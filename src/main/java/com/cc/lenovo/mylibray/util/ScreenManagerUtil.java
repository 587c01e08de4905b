/*
 * A lazily made single instance keeps the open activities in push order: BaseActivity adds each
 * one on create and removes it on destroy. The last entry is therefore the current screen, and all
 * entries can be finished at once.
 */
package com.cc.lenovo.mylibray.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 界面管理: the open screens, the newest last.
 */
public class ScreenManagerUtil {

    private static ScreenManagerUtil instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static ScreenManagerUtil getScreenManager() {
        if (instance == null) {
            instance = new ScreenManagerUtil();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // lastElement throws NoSuchElementException when no activity is held.
        return activityStack.lastElement();
    }

    public void killActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matching is by exact class, so subclasses are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void killAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }

    // 退出应用
    public void AppExit(Context context) {
        killAllActivity();
    }
}
