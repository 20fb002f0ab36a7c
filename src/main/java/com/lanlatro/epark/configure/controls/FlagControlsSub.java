/*
 * Adds two keys of its own, ITEM_HOME_MONTH_CARD_LT and ITEM_HOME_INVOICE_LT, with their icons,
 * and hands every other key to FlagControls.getIconRes.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.pub.lintong.R;

public final class FlagControlsSub extends FlagControls {
    public static final String ITEM_HOME_INVOICE_LT = "ITEM_HOME_INVOICE_LT";
    public static final String ITEM_HOME_MONTH_CARD_LT = "ITEM_HOME_MONTH_CARD_LT";

    @Override
    public int getIconRes(String key) {
        int id;
        // No null check here: a null key throws NullPointerException before the parent's null
        // guard can return 0.
        switch (key) {
            /*主页-办理月卡*/
            case ITEM_HOME_MONTH_CARD_LT:
                id = R.mipmap.yc_xianshagnyueka_ic;
                break;
            /*主页-电子发票*/
            case ITEM_HOME_INVOICE_LT:
                id = R.mipmap.yc_dianzifapiao_ic;
                break;
            default:
                id = super.getIconRes(key);
                break;
        }
        return id;
    }
}
