/*
 * Holds an arrears check response as three strings and turns two of them into flags. Only the
 * exact string "2" counts as true for isarrear and isdatechange, so null, "1" or any other value
 * reads as false. finaltime is kept raw and passed through DateDeserializer.formatDate only when
 * getFinalTimeString is called.
 */
package com.lanlatro.epark.entity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.util.DateDeserializer;

public class ArrearsResultInfo extends ResBase {
    private String isarrear;
    private String isdatechange;
    private String finaltime;

    public String getIsarrear() {
        return isarrear;
    }

    public void setIsarrear(String isarrear) {
        this.isarrear = isarrear;
    }

    public String getIsdatechange() {
        return isdatechange;
    }

    public void setIsdatechange(String isdatechange) {
        this.isdatechange = isdatechange;
    }

    public String getFinaltime() {
        return finaltime;
    }

    public void setFinaltime(String finaltime) {
        this.finaltime = finaltime;
    }

    /**
     * 是否欠费
     */
    public boolean isArrear() {
        return "2".equals(isarrear);
    }

    /**
     * 停靠端时间是否有改变
     */
    public boolean isDateChange() {
        return "2".equals(isdatechange);
    }

    public String getFinalTimeString() {
        // How a null or unparsable finaltime comes out is decided by DateDeserializer.formatDate.
        return DateDeserializer.formatDate(finaltime);
    }
}
