/*
 * Describes one nearby place (a road section, car park or charging station) and formats its
 * distance and drive time for display. A single static location, shared by every instance, holds
 * the user's position. The location callback stores it with setLocationData, and until then
 * getLocationData falls back to the configured city's coordinates. Both getDistanceString and
 * getDistanceForTime derive from the distance field, in metres.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.AppConfigure;

import java.io.Serializable;
import java.util.Locale;

/**
 * Description：附近停车场（路段、停车场、充电站）
 */
public class NearInfo implements Serializable {
    /** 驾车估算速度，米/分钟（30公里/小时） */
    private static final double DRIVE_METERS_PER_MINUTE = 500;

    /** 用户当前位置，定位成功后写入 */
    private static LatLng locationData;

    private String id;
    private String name;
    private String address;
    /** 类型，2为停车场 */
    private int systype;
    /** 距离（米） */
    private double distance;
    /** 剩余泊位数 */
    private String rest;
    /** 总泊位数 */
    private String total;
    private String latitude;
    private String longitude;
    /** 充电站类型 */
    private String stationtype;
    /** 改造状态，"2"为已改造 */
    private String reformstatus;
    /** 是否有充电桩，"1"为有 */
    public String haschargesta;
    /** 管理类型 */
    public String mantype;

    /**
     * 用户当前位置，未定位时为配置城市的位置（configure.json 的 latitude/longitude）
     */
    public static LatLng getLocationData() {
        // The configuration is read on every call, even when a stored location is returned; in the
        // fallback its latitude and longitude must parse as doubles.
        AppConfigure city = ConfigureManager.getConfigure();
        return locationData != null ? locationData
                : new LatLng(Double.parseDouble(city.getLatitude()), Double.parseDouble(city.getLongitude()));
    }

    /**
     * 保存用户当前位置（定位回调调用）
     */
    public static void setLocationData(LatLng location) {
        locationData = location;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getSystype() {
        return systype;
    }

    public String getRest() {
        return rest;
    }

    public String getTotal() {
        return total;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStationtype() {
        return stationtype;
    }

    public String getReformstatus() {
        return reformstatus;
    }

    /**
     * 距离文字：不足1公里为"850m"，否则为"1.2km"
     */
    public String getDistanceString() {
        // The check uses the raw distance, so 850.4 m gives "850m" but 999.6 m rounds to "1000m"
        // rather than switching to km.
        if (distance < 1000) {
            return String.format(Locale.CHINA, "%dm", Math.round(distance));
        }
        // One decimal place: 1234 m gives "1.2km" and 15000 m gives "15.0km".
        return String.format(Locale.CHINA, "%.1fkm", distance / 1000);
    }

    /**
     * 驾车估算时间文字，如"约3分钟"，至少1分钟
     */
    public String getDistanceForTime() {
        // Minutes are rounded up at 500 m per minute and never go below 1: 1200 m gives 2.4, shown
        // as "约3分钟"; 0 m gives 0, raised to 1.
        long minutes = Math.max(1, (long) Math.ceil(distance / DRIVE_METERS_PER_MINUTE));
        return "约" + minutes + "分钟";
    }
}
