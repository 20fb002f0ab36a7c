/*
 * The city list as a server response, where each entry pairs a city code with its name.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.io.Serializable;

/**
 * Description：城市列表
 */
public class SelectCityEntity extends ResBaseList<SelectCityEntity.CityInfo> {

    /**
     * Serializable, so a chosen city can be passed between screens.
     */
    public static class CityInfo implements Serializable {
        /** 城市编码 */
        public String citycode;
        /** 城市名 */
        public String cityname;
    }
}
