/*
 * The grouped promotions answer: the ResBase status fields plus data, with promotion lists per
 * scene.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import com.ecar.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * Description：促销活动（按场景分组）
 */
public class ResPromotionMultiEntity extends ResBase {
    /**
     * Never set here, so it stays null unless the parsed answer fills it.
     */
    public PromotionGroup data;

    /**
     * 各场景的活动
     */
    public static class PromotionGroup implements Serializable {
        /** 充值活动 */
        public List<ResPromotionEntity> recharge;
        /** 免费充电活动 */
        public List<ResPromotionEntity> freecharge;
    }
}
