/*
 * Holds one month card record parsed by Gson, with every value kept as a string. SerializedName
 * alternates let the same class read responses that name the card id, company id or phone
 * differently. The card state lives in cardstatus, where "0", "1", "2" and "9" drive both the text
 * getters and the action checks, and ishandle further limits renewal. Several getters turn null
 * into "" so views can show them directly, while the rest return the raw field.
 */
package com.lanlatro.epark.entity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 月卡信息
 */
public class PloCardInfo extends ResBase {

    /**
     * Gson reads cid from "cid" or "comid"; if both appear in one object, the value read last
     * wins.
     */
    @SerializedName(value = "cid", alternate = "comid")
    private String cid;
    private String begintime;
    private String cardstatus;
    private String ishandle;
    private String cardtypeid;
    private String expireinfo;
    private String finaltime;
    private String cardcode;
    private String updatetime;

    /**
     * Accepts id, monthcardid or cardid as the JSON name, all into this one field.
     */
    @SerializedName(value = "id", alternate = {"monthcardid", "cardid"})
    private String id;
    private String identitynum;

    /**
     * Filled from either mebtel or tel.
     */
    @SerializedName(value = "mebtel", alternate = "tel")
    private String mebtel;
    private String realname;
    private String totalprice;
    private String typename;

    private String unitname;
    private String unitprice;
    private String carnumber;
    private String cardstatusname;
    private String ploid;
    private String ploname;
    private String number;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getIshandle() {
        return ishandle;
    }

    public void setIshandle(String ishandle) {
        this.ishandle = ishandle;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getExpireinfo() {
        return expireinfo;
    }

    public void setExpireinfo(String expireinfo) {
        this.expireinfo = expireinfo;
    }

    public String getFinaltime() {
        return finaltime;
    }

    public void setFinaltime(String finaltime) {
        this.finaltime = finaltime;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentitynum() {
        // The getters for identitynum, mebtel, realname, totalprice, typename, carnumber and
        // cardstatusname return "" for null; the other getters, such as getCid or getUnitprice,
        // can return null.
        return identitynum != null ? identitynum : "";
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getMebtel() {
        return mebtel != null ? mebtel : "";
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getRealname() {
        return realname != null ? realname : "";
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTotalprice() {
        return totalprice != null ? totalprice : "";
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTypename() {
        return typename != null ? typename : "";
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUnitname() {
        // Returned raw, so this can be null when the response lacks unitname.
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }


    public String getCarnumber() {
        return carnumber != null ? carnumber : "";
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCardstatusname() {
        return cardstatusname != null ? cardstatusname : "";
    }


    /**
     * Action label from cardstatus alone: "0" gives 去支付, "1" gives 续费, and "2", "9", null or any
     * other code give "", so an empty string means no action text.
     */
    public String getCardStatusButton() {
        String cardStatus = "";
        if ("0".equals(cardstatus)) {
            cardStatus = "去支付";
        } else if ("1".equals(cardstatus)) {
            cardStatus = "续费";
        } else if ("2".equals(cardstatus) || "9".equals(cardstatus)) {
            cardStatus = "";
        }
        return cardStatus;
    }


    /**
     * Status text for the four known codes; null or an unknown code gives "" rather than a
     * fallback label.
     */
    public String getCardStatusDes() {
        String cardStatus = "";
        if ("0".equals(cardstatus)) {
            cardStatus = "未支付";
        } else if ("1".equals(cardstatus)) {
            cardStatus = "使用中";
        } else if ("2".equals(cardstatus)) {
            cardStatus = "已封存";
        } else if ("9".equals(cardstatus)) {
            cardStatus = "已过期";
        }
        return cardStatus;
    }


    /**
     * True for unpaid "0" or in use "1"; never true together with canDeleted, whose codes are "2"
     * and "9".
     */
    public boolean isNormalStatus() {
        return "0".equals(cardstatus) || "1".equals(cardstatus);
    }

    /**
     * True only for sealed "2" or expired "9" cards; null or an unknown code gives false.
     */
    public boolean canDeleted() {
        return "2".equals(cardstatus) || "9".equals(cardstatus);
    }

    public boolean needPayment() {
        return "0".equals(cardstatus);
    }

    /**
     * Only a card in use can be renewed, and not when ishandle is "2". E.g. cardstatus "1" with
     * ishandle null or "1" gives true, but with ishandle "2" it gives false.
     */
    public boolean canRenew() {
        return "1".equals(cardstatus) && !"2".equals(ishandle);
    }

    /**
     * True exactly when the card is unpaid, or in use with ishandle other than "2"; false for null
     * cardstatus.
     */
    public boolean isActionable() {
        return needPayment() || canRenew();
    }


    public void setCardstatusname(String cardstatusname) {
        this.cardstatusname = cardstatusname;
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public void setPloname(String ploname) {
        this.ploname = ploname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
