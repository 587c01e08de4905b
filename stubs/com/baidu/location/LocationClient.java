// Stand-in for the Baidu location SDK (a vendor service that can't be had here): start() reports one
// network fix on the main thread, at the place the app's setting "location" ("latitude,longitude")
// names; without that setting, a failed fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private final Context context;
    private BDLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        int id = context.getResources().getIdentifier("location", "string", context.getPackageName());
        String[] place = id == 0 ? null : context.getString(id).split(",");
        BDLocation fix = place == null ? new BDLocation(BDLocation.TypeServerError, 0, 0)
                : new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(place[0]), Double.parseDouble(place[1]));
        new Handler(Looper.getMainLooper()).post(() -> listener.onReceiveLocation(fix));
    }
}
