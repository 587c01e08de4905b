/*
 * Holds the running application in a static field from onCreate on, so getInstance can hand it to
 * code without a context. It also gives the notification service and looks up the current
 * process's name.
 */
package com.calvidor.calvidor.ui.base;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The running application, for code that has no context of its own.
 */
public class MyApplication extends com.cc.lenovo.mylibray.ui.MyApplication {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate has run, getInstance returns null.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    // 当前进程名
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        // Returns null when no listed running process has this process's pid.
        return null;
    }
}
