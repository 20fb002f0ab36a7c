/*
 * The charging-station detail response: how many people have charged there, its notices and its
 * price rule, all read through getters.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Description：充电站详情
 */
public class ChargeBerthData extends ResBase {
    /** 充过电的人数 */
    private String hadcharage;
    /** 充电站公告 */
    private List<String> stadesc;
    /**
     * The price rule and its time-of-day rates; null unless the response fills it.
     */
    private ChargeBerthPriceDetail pricedetail;

    public String getHadcharage() {
        return hadcharage;
    }

    public List<String> getStadesc() {
        return stadesc;
    }

    public ChargeBerthPriceDetail getPricedetail() {
        return pricedetail;
    }
}
