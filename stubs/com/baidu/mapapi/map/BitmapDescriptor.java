// Stand-in for the Baidu map SDK (a vendor service that can't be had here): a marker's picture.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
