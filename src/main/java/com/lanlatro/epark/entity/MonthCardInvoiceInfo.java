/*
 * Represents one row of a month card invoice list, with the fields kept as strings plus a local
 * selection flag. A row counts as a group when groupname is non-null and as a road row when
 * sectionname is non-null. getParknameOrSectionname picks the label to show and never returns
 * null.
 */
package com.lanlatro.epark.entity;

import java.io.Serializable;

public class MonthCardInvoiceInfo implements Serializable {
    public String groupname;
    public String id;
    public String amount;
    public String cardcode;
    public String carnumber;
    public String enddate;
    public String paytime;
    public String startdate;
    public String sectionname;
    public String cardtypeid;
    public String subareaid;
    public String parkname;
    public String parkid;

    /**
     * Non-null is enough: an empty groupname still makes this a group row.
     */
    public boolean isGroup(){
        return groupname!=null;
    }
    /**
     * Set only through setSelect and starts false; toString includes it alongside the data fields.
     */
    private boolean isSelect;


    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Checks only for null, so an empty sectionname still counts as road, while
     * getParknameOrSectionname would then fall back to parkname.
     */
    public boolean isRoad(){
        return sectionname!=null;
    }

    /**
     * Prefers a non-empty sectionname, then a non-empty parkname, else "". E.g. sectionname "" and
     * parkname "A" gives "A".
     */
    public String getParknameOrSectionname(){
        if(sectionname!=null&&!"".equals(sectionname)){
            return sectionname;
        }else if(parkname!=null&&!"".equals(parkname)){
            return parkname;
        }
        else {
            return "";
        }
    }
    @Override
    public String toString() {
        return "MonthCardInvoiceInfo{" +
                "groupname='" + groupname + '\'' +
                ", isSelect=" + isSelect +
                ", id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                ", cardcode='" + cardcode + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", enddate='" + enddate + '\'' +
                ", paytime='" + paytime + '\'' +
                ", startdate='" + startdate + '\'' +
                ", sectionname='" + sectionname + '\'' +
                ", cardtypeid='" + cardtypeid + '\'' +
                ", subareaid='" + subareaid + '\'' +
                ", parkname='" + parkname + '\'' +
                ", parkid='" + parkid + '\'' +
                '}';
    }
}
