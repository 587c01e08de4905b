package com.calvidor.calvidor.Gloabl;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位: asks the Baidu location service for where the device is, told to the listener.
 */
public class LocationUtils {

    public static void startLocation(Context context, BDLocationListener listener) {
        // The listener is registered before start() so the first result reaches it. Each call
        // makes a new client.
        LocationClient client = new LocationClient(context);
        client.registerLocationListener(listener);
        client.start();
    }
}
