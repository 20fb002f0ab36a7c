/*
 * A station, with the id of the month-card type it offers.
 */
package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;

/**
 * 站点及其月卡类型
 */
public class ReCardSectionInfo implements Serializable {
    public String sectionname;
    public String sectionid;
    public String cardtypeid;
}
