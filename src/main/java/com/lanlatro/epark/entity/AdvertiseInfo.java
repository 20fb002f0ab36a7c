/*
 * Extends BannerMapInfo with an int that Gson fills from the JSON field appbannerTime.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.google.gson.annotations.SerializedName;

public class AdvertiseInfo extends BannerMapInfo {
    @SerializedName("appbannerTime")
    public int advertisetime;
}
