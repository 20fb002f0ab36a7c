/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the offline
 * map's downloads, a remote service. A plain stand-in: the catalogue is a few cities with their
 * package sizes; a started download takes a tenth of its package every half second, telling the
 * listener each time (TYPE_DOWNLOAD_UPDATE, city id), until paused, removed or done. The downloads
 * are the device's, so they outlive an instance. All on the main thread. Called members only.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    static final long STEP_MS = 500;

    private static final String[] NAMES = {"西安市", "北京市", "上海市"};
    private static final int[] IDS = {233, 131, 289};
    private static final int[] SIZES = {12268339, 68157440, 52428800};
    /** city id -> its download. */
    private static final Map<Integer, MKOLUpdateElement> DOWNLOADS = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** The cities whose name holds the text. */
    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> hits = new ArrayList<>();
        for (MKOLSearchRecord r : getOfflineCityList()) {
            if (name != null && !name.isEmpty() && r.cityName.contains(name)) {
                hits.add(r);
            }
        }
        return hits;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return getOfflineCityList();
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> all = new ArrayList<>();
        for (int i = 0; i < IDS.length; i++) {
            MKOLSearchRecord r = new MKOLSearchRecord();
            r.cityID = IDS[i];
            r.cityName = NAMES[i];
            r.size = SIZES[i];
            all.add(r);
        }
        return all;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return DOWNLOADS.isEmpty() ? null : new ArrayList<>(DOWNLOADS.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return DOWNLOADS.get(cityID);
    }

    /** Starts or resumes the city's download; an unknown city gives false. */
    public boolean start(final int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        if (e == null) {
            for (MKOLSearchRecord r : getOfflineCityList()) {
                if (r.cityID == cityID) {
                    e = new MKOLUpdateElement();
                    e.cityID = cityID;
                    e.cityName = r.cityName;
                    e.serversize = r.size;
                    DOWNLOADS.put(cityID, e);
                }
            }
        }
        if (e == null) {
            return false;
        }
        if (e.status == MKOLUpdateElement.FINISHED) {
            return true;
        }
        e.status = MKOLUpdateElement.DOWNLOADING;
        handler.removeCallbacksAndMessages(e);
        post(cityID, e);
        return true;
    }

    private void post(final int cityID, MKOLUpdateElement e) {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                step(cityID);
            }
        }, e, SystemClock.uptimeMillis() + STEP_MS);
    }

    private void step(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
            return;
        }
        e.ratio = Math.min(100, e.ratio + 10);
        e.size = (int) ((long) e.serversize * e.ratio / 100);
        if (e.ratio == 100) {
            e.status = MKOLUpdateElement.FINISHED;
        } else {
            post(cityID, e);
        }
        if (listener != null) {
            listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityID);
        }
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.get(cityID);
        if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
            return false;
        }
        e.status = MKOLUpdateElement.SUSPENDED;
        handler.removeCallbacksAndMessages(e);
        return true;
    }

    public boolean remove(int cityID) {
        MKOLUpdateElement e = DOWNLOADS.remove(cityID);
        if (e == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(e);
        return true;
    }

    /** Packages put on the storage by hand; the stand-in finds none. */
    public int importOfflineData() {
        return 0;
    }

    /** Stops telling this instance's listener; downloads go on. */
    public void destroy() {
        listener = null;
    }
}
