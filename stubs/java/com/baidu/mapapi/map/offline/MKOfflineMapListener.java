/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: hears of the
 * offline map's downloads. Called members only.
 */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    /** type 0 (MKOfflineMap.TYPE_DOWNLOAD_UPDATE): value is the city id whose progress changed. */
    void onGetOfflineMapState(int type, int value);
}
