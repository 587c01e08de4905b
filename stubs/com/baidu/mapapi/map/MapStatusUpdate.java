// Stand-in for the Baidu map SDK (a vendor service that can't be had here): a move or zoom of the
// map, which the stand-in map (drawing no geography) takes without effect.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
