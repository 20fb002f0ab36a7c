/*
 * A road-list row that declares no fields of its own, so it has exactly NearInfo's fields.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.Gson;
import com.lanlatro.epark.http.mode.trinity.NearInfo;

/**
 * Description：路段（路段列表的一行），与附近的路段同形
 */
public class RoadInfo extends NearInfo {

    /**
     * 附近列表中的路段作为路段列表的一行
     */
    public static RoadInfo of(NearInfo section) {
        Gson gson = new Gson();
        // Gson writes the section to JSON and parses it back as a RoadInfo, copying each instance
        // field into a new object.
        return gson.fromJson(gson.toJson(section), RoadInfo.class);
    }
}
