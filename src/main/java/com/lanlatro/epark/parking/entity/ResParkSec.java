/*
 * A berth code and its entry time for a second confirmation, kept exactly as given.
 */
package com.lanlatro.epark.parking.entity;

/**
 * Description：二次确认的泊位信息
 */
public class ResParkSec {
    public String berthCode;
    public String berthTimeIn;

    public ResParkSec(String berthCode, String berthTimeIn) {
        this.berthCode = berthCode;
        this.berthTimeIn = berthTimeIn;
    }
}
