package com.lanlatro.epark.entity;

import java.io.Serializable;

/**
 * 停车场搜索结果
 */
public class PloSearchInfo implements Serializable {
    private String id;
    private String comid;
    private String name;
    /**
     * The same name as the "ispcard" filter that PloSearchApi sends.
     */
    private String ispcard;

    public String getId() {
        return id;
    }

    public String getComid() {
        return comid;
    }

    public String getName() {
        return name;
    }

    /**
     * 是否可办理月卡. Only the exact string "1" counts; null or any other value gives false.
     */
    public boolean hasCard() {
        return "1".equals(ispcard);
    }
}
