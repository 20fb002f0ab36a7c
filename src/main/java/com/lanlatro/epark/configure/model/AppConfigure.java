/*
 * The Gson target for the whole configuration JSON. Fields are filled by reflection and no setters
 * are exposed. The parking, invoice and function getters create an all-false default object when
 * their key is missing, and keep it, so callers never get null from them. push and items can still
 * be null.
 */
package com.lanlatro.epark.configure.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 应用配置(res/raw/configure 的全部内容)
 */
public class AppConfigure implements Serializable {
    /*城市编码与名称, 城市中心坐标(未定位时使用)*/
    private String cityCode;
    private String cityName;
    private String latitude;
    private String longitude;
    private PushConfigure push;
    private ParkingConfigure parking;
    private InvoiceConfigure invoice;
    private FunctionConfigure function;
    /*各页面的条目, 按组: mine, service*/
    private Map<String, List<ItemInfo>> items;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * 推送配置; 未配置时为 null
     */
    public PushConfigure getPush() {
        return push;
    }

    /**
     * This lazy default is not synchronized, so two threads calling at once may each create and
     * store one. Both copies hold only false flags.
     */
    public ParkingConfigure getParking() {
        if (parking == null) {
            parking = new ParkingConfigure();
        }
        return parking;
    }

    public InvoiceConfigure getInvoice() {
        if (invoice == null) {
            invoice = new InvoiceConfigure();
        }
        return invoice;
    }

    public FunctionConfigure getFunction() {
        if (function == null) {
            function = new FunctionConfigure();
        }
        return function;
    }

    /**
     * Null when the JSON has no "items" object. ConfigureManager.getItems checks for this before
     * looking up a group.
     */
    public Map<String, List<ItemInfo>> getItems() {
        return items;
    }

    /**
     * Delegates through getFunction, so a missing "function" object reads as false here and in
     * isNeedContribute.
     */
    public boolean isSupportRecharge() {
        return getFunction().isSupportRecharge();
    }

    public boolean isNeedContribute() {
        return getFunction().isNeedContribute();
    }
}
