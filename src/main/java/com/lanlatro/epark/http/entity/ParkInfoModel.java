/*
 * Details of a car park or a road section. The fields sit inside the nested data object, as the
 * response wraps them. Some fields have getters and others are public, but all are filled by the
 * parser. The discount list reuses the DiscountInfo type from RoadDataModel.
 */
package com.lanlatro.epark.http.entity;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * Description：停车场（或路段）详情
 */
public class ParkInfoModel extends ResBase {
    /**
     * Null when the response carries no data object, so it must be checked before any getter is
     * called.
     */
    public DataEntity data;

    public static class DataEntity {
        private String address;
        /**
         * rest and total are kept as the server's strings, with no number conversion here.
         */
        private String rest;
        private String total;
        /** 收费规则 */
        private String chargerule;
        /** 按时段价格 */
        private List<TimepriceEntity> timeprice;
        /** 来源类型，"4"时只展示收费规则 */
        public String plosourcetype;
        /** 优惠 */
        public List<RoadDataModel.DataEntity.DiscountInfo> discount;
        /** 收费详情 */
        public String costdetail;
        /** 图片服务器地址与图片路径 */
        public String picdomain;
        /**
         * Kept apart from picdomain; the two are separate fields and nothing here joins them.
         */
        public String picpath;

        public String getAddress() {
            return address;
        }

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public String getChargerule() {
            return chargerule;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /** 一个时段：时长（如"1"小时）与其价格（如"5元"） */
        public static class TimepriceEntity {
            /**
             * Both values are kept as sent, for example "1" and "5元", not as numbers.
             */
            private String time;
            private String price;

            public String getTime() {
                return time;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
