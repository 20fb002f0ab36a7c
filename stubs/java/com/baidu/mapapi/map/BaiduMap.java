/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the map a
 * MapView draws, a renderer. A plain stand-in: it draws nothing, so what the app sets changes
 * nothing. Called members only.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    /** Nothing is drawn, so nothing is tapped: the listener is never called. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    /** No info window is ever shown. */
    public void hideInfoWindow() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        return new Overlay();
    }
}
