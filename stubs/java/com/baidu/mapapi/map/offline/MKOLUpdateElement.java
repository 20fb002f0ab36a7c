/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a city's
 * download. Called members only.
 */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    /** Per cent done. */
    public int ratio;
    public int status;
    /** Bytes downloaded so far. */
    public int size;
    /** Bytes of the whole package. */
    public int serversize;
}
