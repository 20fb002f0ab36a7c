/*
 * Checks how FlagControls maps item keys to drawable or mipmap ids. Known keys get an icon and
 * other or null keys get 0. FlagControlsSub answers for its own key and, for the other keys shown
 * here, gives the same answers as the base mapping.
 */
package com.lanlatro.epark.configure.controls;

import static org.junit.Assert.assertEquals;

import com.lanlatro.epark.configure.ItemKeys;
import com.lanlatro.epark.pub.lintong.R;

import org.junit.Test;

public class FlagControlsTest {

    @Test
    public void eachKeyGetsItsIconAndUnknownKeysNone() {
        FlagControls controls = new FlagControls();
        assertEquals(R.drawable.home_label_mine_selector, controls.getIconRes(ItemKeys.TAB_MAIN_MINE));
        assertEquals(R.drawable.home_label_service_selector, controls.getIconRes(ItemKeys.TAB_MAIN_SERVICE));
        assertEquals(R.mipmap.home_park_road_ic, controls.getIconRes(ItemKeys.ITEM_HOME_PARK_ROAD));
        assertEquals(R.mipmap.mine_wallet_icon, controls.getIconRes(ItemKeys.ITEM_MINE_WALLET));
        // 0 is the no-icon answer, both for a key without an icon and for null.
        assertEquals(0, controls.getIconRes(ItemKeys.ITEM_PAY_SUNIN));
        assertEquals(0, controls.getIconRes(null));
    }

    @Test
    public void subAddsItsOwnKeysAndDefersTheRest() {
        FlagControls controls = new FlagControlsSub();
        assertEquals(R.mipmap.yc_xianshagnyueka_ic, controls.getIconRes(FlagControlsSub.ITEM_HOME_MONTH_CARD_LT));
        assertEquals(R.mipmap.home_banliyuka_ic, controls.getIconRes(ItemKeys.ITEM_HOME_MONTH_CARD));
        assertEquals(0, controls.getIconRes(ItemKeys.ITEM_ABOUT_HEAD));
    }
}
