/*
 * A charging station's price rule: its name, the service fee and one ChargeBerthParam per rate
 * band.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.util.List;

/**
 * Description：充电站收费：规则名、各时段电价与服务费
 */
public class ChargeBerthPriceDetail {
    private String rulename;
    private String servicefee;
    /**
     * One entry per rate; null unless the response fills it.
     */
    private List<ChargeBerthParam> param;

    public String getRulename() {
        return rulename;
    }

    public String getServicefee() {
        return servicefee;
    }

    public List<ChargeBerthParam> getParam() {
        return param;
    }
}
