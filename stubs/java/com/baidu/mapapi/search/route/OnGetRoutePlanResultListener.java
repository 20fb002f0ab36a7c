/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: receives the
 * answers of a RoutePlanSearch (the form of the SDK the app was written for). Called members
 * only.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
