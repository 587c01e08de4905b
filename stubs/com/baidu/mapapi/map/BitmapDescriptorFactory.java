// Stand-in for the Baidu map SDK (a vendor service that can't be had here): marker pictures.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
