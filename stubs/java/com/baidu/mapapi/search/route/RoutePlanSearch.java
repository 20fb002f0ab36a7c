/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: route search,
 * a remote service. A plain stand-in that plans the route from the two points given: along the
 * meridian of the start to the end's latitude, then along that parallel to the end (a leg of
 * under a metre is left out), lengths on the sphere. The answer comes later on the main thread,
 * as the service's would; a missing end, or ends less than a metre apart, give
 * RESULT_NOT_FOUND. Called members only.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Locale;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = plan(option.from, option.to);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static DrivingRouteResult plan(PlanNode from, PlanNode to) {
        DrivingRouteResult result = new DrivingRouteResult();
        if (from == null || to == null || from.location == null || to.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        LatLng a = from.location;
        LatLng b = to.location;
        LatLng corner = new LatLng(b.latitude, a.longitude);
        DrivingRouteLine line = new DrivingRouteLine();
        addStep(line, a, corner, b.latitude > a.latitude ? "北" : "南");
        addStep(line, corner, b, b.longitude > a.longitude ? "东" : "西");
        if (line.getAllStep().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.lines.add(line);
        }
        return result;
    }

    private static void addStep(DrivingRouteLine line, LatLng a, LatLng b, String direction) {
        int metres = (int) Math.round(metres(a, b));
        if (metres < 1) {
            return;
        }
        String text = String.format(Locale.CHINA, "%s向%s行驶%d米", line.getAllStep().isEmpty() ? "从起点" : "然后", direction, metres);
        line.getAllStep().add(new DrivingRouteLine.DrivingStep(text, metres, Arrays.asList(a, b)));
    }

    /** Great-circle distance in metres. */
    private static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
