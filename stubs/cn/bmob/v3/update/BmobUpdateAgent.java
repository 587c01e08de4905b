// Stand-in for the Bmob update check (cn.bmob.v3, not served): every check answers "no update"
// (status 1, as Bmob's UpdateStatus.No) to the listener.
package cn.bmob.v3.update;

import android.content.Context;

import cn.bmob.v3.listener.BmobUpdateListener;

public class BmobUpdateAgent {
    private static BmobUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(BmobUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(1, null);
        }
    }
}
