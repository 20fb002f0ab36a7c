/*
 * Used here only as a nesting shell for DiscountInfo, which ParkInfoModel refers to for its
 * discount list.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * Description：路段数据；停车场与路段详情的优惠信息用其 DiscountInfo
 */
public class RoadDataModel {
    public static class DataEntity {
        /** 一条优惠 */
        public static class DiscountInfo implements Serializable {
            /** 优惠说明 */
            public String discountdesc;
        }
    }
}
