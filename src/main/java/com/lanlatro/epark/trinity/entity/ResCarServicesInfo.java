/*
 * Holds one car-life service item as the server sent it, readable only through getters. Because it
 * is Serializable, it can be put in an Intent or Bundle as an extra.
 */
package com.lanlatro.epark.trinity.entity;

import java.io.Serializable;

/**
 * Description：车生活服务（轮播图或列表项），点击打开其宣传页
 */
public class ResCarServicesInfo implements Serializable {
    private String id;
    private String showtitle;
    private String description;
    /**
     * The picture and the leaflet are each stored as a directory plus a file name, the form that
     * buildUrl in the image package's BerthImageUrlBuilder joins into one address.
     */
    private String photopath;
    private String photoname;
    private String leafletpath;
    private String leafletname;
    private String buttonname;
    private String url;

    public String getId() {
        return id;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public String getLeafletpath() {
        return leafletpath;
    }

    public String getLeafletname() {
        return leafletname;
    }

    public String getButtonname() {
        return buttonname;
    }

    public String getUrl() {
        return url;
    }
}
