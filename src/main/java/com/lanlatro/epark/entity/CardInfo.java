package com.lanlatro.epark.entity;

import com.ecar.ecarnetwork.bean.ResBase;

/**
 * 路段月卡信息
 */
public class CardInfo extends ResBase {

    private String id;
    private String begintime;
    private String finaltime;
    private String cardstatus;
    private String ishandle;
    private String cardtypeid;
    private String expireinfo;
    private String identitynum;
    private String mebtel;
    private String realname;
    private String totalprice;
    private String typename;
    private String carnumber;
    private String sectionname;

    public String getId() {
        return id;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getFinaltime() {
        return finaltime;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getExpireinfo() {
        return expireinfo;
    }

    /**
     * Display getters like this one turn null into "".
     */
    public String getIdentitynum() {
        return identitynum != null ? identitynum : "";
    }

    public String getMebtel() {
        return mebtel != null ? mebtel : "";
    }

    public String getRealname() {
        return realname != null ? realname : "";
    }

    public String getTotalprice() {
        return totalprice != null ? totalprice : "";
    }

    public String getTypename() {
        return typename != null ? typename : "";
    }

    public String getCarnumber() {
        return carnumber != null ? carnumber : "";
    }

    /**
     * 路段名称，为空时返回""
     */
    public String getSectionString() {
        return sectionname != null ? sectionname : "";
    }

    /**
     * A card in use ("1") can be renewed unless ishandle is "2"; a null ishandle allows renewal.
     */
    public boolean canRenew() {
        return "1".equals(cardstatus) && !"2".equals(ishandle);
    }

    /**
     * True for unpaid cards ("0") and for renewable cards in use.
     */
    public boolean isActionable() {
        return "0".equals(cardstatus) || canRenew();
    }
}
