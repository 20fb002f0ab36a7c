/*
 * A server response whose data lists the provider categories of the car-life section.
 */
package com.lanlatro.epark.parking.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * Description：爱车生活分类
 */
public class ResCarLifeListInfo extends ResBase {
    public List<ProviderType> data;

    /**
     * Pairs a provider type code with its display name, and is serializable so it can travel in an
     * intent.
     */
    public static class ProviderType implements Serializable {
        public String providertype;
        public String typename;
    }
}
