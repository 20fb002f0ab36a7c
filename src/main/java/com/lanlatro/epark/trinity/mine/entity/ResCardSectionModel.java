package com.lanlatro.epark.trinity.mine.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 可办理月卡的站点: the card types, and the districts with their stations.
 */
public class ResCardSectionModel extends ResBase {
    public List<ResMonthCardInfo> typelist;
    public List<ReCardSectionList> data;
}
