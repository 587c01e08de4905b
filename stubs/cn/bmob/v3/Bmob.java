// Stand-in for the Bmob SDK (cn.bmob.v3, not served): initialising does nothing.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    public static void initialize(Context context, String appId) {
    }
}
