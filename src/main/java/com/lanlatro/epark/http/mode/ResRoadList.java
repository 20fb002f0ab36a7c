/*
 * Holds the road-section list a response returns, one RoadInfo per row.
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;
import java.util.List;

/**
 * Description：路段列表
 */
public class ResRoadList implements Serializable {
    public List<RoadInfo> items;
}
