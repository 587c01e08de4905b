// Stand-in for the Baidu map SDK (a vendor service that can't be had here): keeps its markers as
// pictures in its MapView and reports a tap on one to the marker-click listener.
package com.baidu.mapapi.map;

import android.widget.ImageView;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMapType(int type) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(options.extraInfo);
        ImageView picture = new ImageView(view.getContext());
        picture.setImageResource(options.icon.resId);
        picture.setContentDescription(options.title);
        picture.setOnClickListener(v -> {
            if (onMarkerClickListener != null) {
                onMarkerClickListener.onMarkerClick(marker);
            }
        });
        view.addView(picture);
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }
}
