/*
 * Describes one month card type offered in a picker: IPickerViewData supplies the label. The count
 * fields number, minNum and maxNum are stored as strings and parsed on demand, each falling back
 * to 0.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.ecar.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 设置月卡类型信息
 */
public class PloCardTypeInfo extends ResBase implements IPickerViewData {
    /**
     * Gson fills cardtypeid from "id" or "cardtypeid", and cid below from "cid" or "comid".
     */
    @SerializedName(value = "id", alternate = "cardtypeid")
    private String cardtypeid;
    @SerializedName(value = "cid", alternate = "comid")
    private String cid;
    private String number;
    private String typename;
    private String unitprice;
    private String minNum;
    private String maxNum;

    /**
     * Integer.parseInt throws NumberFormatException for null, "", "2.5" or a value beyond int
     * range, and the catch turns each of these into 0, which cannot be told apart from a real "0".
     * E.g. "12" gives 12, " 12" gives 0. The two methods below follow the same rule.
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

    public int getMaxNumInteger() {
        int num = 0;
        try {
            num = Integer.parseInt(maxNum);
        } catch (Exception e) {
            // 解析失败时返回0
        }
        return num;
    }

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
     * Picker label; 未知 when typename is null, though getTypename still returns the raw null.
     */
    @Override
    public String getPickerViewText() {
        return typename != null ? typename : "未知";
    }


    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }
}
