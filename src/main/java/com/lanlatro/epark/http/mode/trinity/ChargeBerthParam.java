/*
 * One electricity rate: its name, its price text and the list of time spans it applies to, all
 * kept as the server sends them.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.util.List;

/**
 * Description：一档电价：名称、价格与适用时段
 */
public class ChargeBerthParam {
    private String name;
    private String price;
    private List<String> time;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTime() {
        return time;
    }
}
