package com.lanlatro.epark.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route on the map: a line through the points of its steps.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private final List<LatLng> points = new ArrayList<>();
    private Overlay line;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine route) {
        points.clear();
        for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
            for (LatLng point : step.getWayPoints()) {
                if (points.isEmpty() || points.get(points.size() - 1) != point) {
                    points.add(point);
                }
            }
        }
    }

    /** Draws the route, replacing the one this overlay drew before. */
    public void addToMap() {
        if (line != null) {
            line.remove();
        }
        line = points.size() < 2 ? null : baiduMap.addOverlay(new PolylineOptions().points(points));
    }

    /** Shows the whole route. */
    public void zoomToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** The route has no markers of its own. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
