package com.lanlatro.epark.publics.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.EparkApplication;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.mode.trinity.NearInfo;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 定位: 用系统 LocationManager 取一次当前位置
 * <p>
 * startLocation() takes the newest last known location of any provider; with none it waits for
 * the first fix of an enabled provider. The location is stored (NearInfo.setLocationData and
 * UserManager's latitude/longitude) and announced once per start with the RxBus tag
 * {@link #TAG_LOCATION} and the text "latitude,longitude". Without a location permission
 * nothing happens (callers ask for it first). stopLocation() stops waiting.
 */
public final class LocationHelper {
    /** RxBus tag of the location event; its value is the String "latitude,longitude". */
    public static final String TAG_LOCATION = "Helper_REQ_LOC";

    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationManager locationManager;
    private boolean waiting;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (waiting && location != null) {
                stopLocation();
                deliver(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Locates once; see the class comment. A call while still waiting keeps waiting.
     */
    public void startLocation() {
        Context context = EparkApplication.getInstance();
        if (context == null || !hasPermission(context)) {
            return;
        }
        // Asked each time, so that it is the manager of the application of now.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location last = lastKnownLocation();
        if (last != null) {
            stopLocation();
            deliver(last);
            return;
        }
        if (waiting) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                    waiting = true;
                } catch (SecurityException e) {
                    // this provider needs a permission not granted
                }
            }
        }
    }

    /**
     * Stops waiting for a fix; harmless when not waiting.
     */
    public void stopLocation() {
        waiting = false;
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(listener);
            } catch (SecurityException e) {
                // nothing was registered
            }
        }
    }

    private Location lastKnownLocation() {
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue; // e.g. gps with the coarse permission only
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static void deliver(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        NearInfo.setLocationData(new LatLng(latitude, longitude));
        UserManager.getInstance().setLocation(String.valueOf(latitude), String.valueOf(longitude));
        RxBus.getDefault().post(latitude + "," + longitude, TAG_LOCATION);
    }
}
