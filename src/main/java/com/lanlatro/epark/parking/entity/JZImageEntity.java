/*
 * An image address paired with the address of its detail.
 */
package com.lanlatro.epark.parking.entity;

import java.io.Serializable;

/**
 * 广告图片
 */
public class JZImageEntity implements Serializable {
    public String imageurl;
    public String detailurl;
}
