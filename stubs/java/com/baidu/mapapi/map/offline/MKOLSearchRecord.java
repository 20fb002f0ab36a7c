/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a city of
 * the offline map's catalogue. Called members only.
 */
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** Bytes of the city's package. */
    public int size;
}
