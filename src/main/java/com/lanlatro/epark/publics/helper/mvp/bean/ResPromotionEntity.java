/*
 * One promotion as the server sends it; Serializable, so it can be written into a Bundle or Intent
 * extra.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import java.io.Serializable;

/**
 * Description：促销活动
 */
public class ResPromotionEntity implements Serializable {
    /** 活动id（弹窗点击时上报的showid） */
    public String id;
    /** 展示方式，"1"为弹窗 */
    public String showtype;
    /** 展示内容类型 */
    public String displaycontenttype;
    /** 展示内容 */
    public String displaycontent;
    /** 分享标题 */
    public String sharetitle;
    /** 关联id */
    public String refid;
    /** 本地填写：结果文字 */
    public String localPromoresult;
    /** 本地填写：分享标题 */
    public String localPromoShareTitle;

    /**
     * 是否以弹窗展示
     */
    public boolean isDialogDisplay() {
        // Comparing from the literal means a null showtype gives false instead of throwing; only
        // exactly "1" is a popup.
        return "1".equals(showtype);
    }
}
