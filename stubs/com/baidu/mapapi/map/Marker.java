// Stand-in for the Baidu map SDK (a vendor service that can't be had here): a marker on the map.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {

    private final Bundle extraInfo;

    Marker(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
