/*
 * One road section offered for a month card, filled from server JSON. It is Serializable so it can
 * be passed in an Intent.
 */
package com.lanlatro.epark.entity;

import java.io.Serializable;

/**
 * 月卡路段信息
 */
public class CardSectionInfo implements Serializable {
    private String sectionid;
    private String sectionname;
    private String cantonid;
    private String areaid;

    public String getSectionid() {
        return sectionid;
    }

    public String getCantonid() {
        return cantonid;
    }

    public String getAreaid() {
        return areaid;
    }

    /**
     * 路段名称，为空时返回""
     */
    public String getSectionString() {
        // Never returns null, so it can be shown in a view as is. A missing name shows as empty
        // text.
        return sectionname != null ? sectionname : "";
    }
}
