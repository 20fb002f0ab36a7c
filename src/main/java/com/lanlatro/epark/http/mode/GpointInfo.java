package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Description：地图上的一点（纬度、经度）
 */
public class GpointInfo implements Serializable {
    /** 纬度 */
    public double mLat1;
    /** 经度 */
    public double mLon1;
}
