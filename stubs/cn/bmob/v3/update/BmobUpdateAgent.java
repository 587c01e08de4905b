// Stand-in for the Bmob update check (cn.bmob.v3, not served): a check answers "no update"
// (status 1, as Bmob's UpdateStatus.No) to the listener, unless a test's own call set status, which
// the next check answers once.
package cn.bmob.v3.update;

import android.content.Context;

import cn.bmob.v3.listener.BmobUpdateListener;

public class BmobUpdateAgent {
    private static BmobUpdateListener listener;

    /** Set by a test: what the next check answers instead (0: an update was found). */
    public static volatile int status = 1;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(BmobUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Answers at once on the caller's thread; Bmob checks over the network.
     */
    public static void update(Context context) {
        int answer = status;
        status = 1;
        if (listener != null) {
            listener.onUpdateReturned(answer, null);
        }
    }
}
