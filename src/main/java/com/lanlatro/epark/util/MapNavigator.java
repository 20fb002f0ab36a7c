package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * Driving navigation is the Baidu map app's: it gets both points and their names through its
 * direction address ("baidumap://map/direction").
 */
public class MapNavigator {

    public static void navigate(LatLng start, LatLng end, String startName, String endName, Activity activity) {
        String uri = "baidumap://map/direction?origin=name:" + startName + "|latlng:" + start.latitude + ","
                + start.longitude + "&destination=name:" + endName + "|latlng:" + end.latitude + ","
                + end.longitude + "&mode=driving&src=" + activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            LogUtil.showToast(activity, "请先安装百度地图");
        }
    }
}
