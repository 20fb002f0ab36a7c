/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the options
 * a MapView is made with. The stand-in draws no controls, so they change nothing. Called members
 * only.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public BaiduMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        return this;
    }
}
