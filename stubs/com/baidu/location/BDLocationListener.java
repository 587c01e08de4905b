// Stand-in for the Baidu location SDK (a vendor service that can't be had here): told of each fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
