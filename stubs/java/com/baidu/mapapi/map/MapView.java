/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the map
 * view, a renderer. A plain stand-in: an empty view holding its BaiduMap. Called members only.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
