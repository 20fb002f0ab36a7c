package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 路段月卡类型信息
 */
public class CardTypeInfo extends ResBase implements IPickerViewData {
    private String cardtypeid;
    private String number;
    private String typename;
    private String unitprice;
    private String minNum;
    private String maxNum;

    /**
     * Returns 0 for null, non-numeric, decimal or out-of-int-range text, so a parse failure looks
     * the same as a real 0.
     */
    public int getMinNumInteger() {
        int num = 0;
        try {
            num = Integer.parseInt(minNum);
        } catch (Exception e) {
            // 解析失败时返回0
        }
        return num;
    }

    /**
     * Same fallback to 0 as getMinNumInteger.
     */
    public int getMaxNumInteger() {
        int num = 0;
        try {
            num = Integer.parseInt(maxNum);
        } catch (Exception e) {
            // 解析失败时返回0
        }
        return num;
    }

    /**
     * Same fallback to 0 as getMinNumInteger.
     */
    public int getNumberInteger() {
        int num = 0;
        try {
            num = Integer.parseInt(number);
        } catch (Exception e) {
            // 解析失败时返回0
        }
        return num;
    }

    /**
     * The picker shows "未知" when typename is missing.
     */
    @Override
    public String getPickerViewText() {
        return typename != null ? typename : "未知";
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getUnitprice() {
        return unitprice;
    }
}
