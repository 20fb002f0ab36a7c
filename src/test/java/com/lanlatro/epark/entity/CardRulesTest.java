/*
 * Parses PloCardInfo and ArrearsResultInfo from JSON with Gson, the way a server answer is read.
 * It then checks the rules their getters derive from the status strings: which card states can be
 * paid, renewed or deleted, and which arrears flags count as set.
 */
package com.lanlatro.epark.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class CardRulesTest {
    private final Gson gson = new Gson();

    private PloCardInfo card(String json) {
        return gson.fromJson(json, PloCardInfo.class);
    }

    @Test
    public void unpaidCardIsPaidAndCardInUseRenewedUnlessHandled() {
        // Gson fills the fields from the JSON keys, and the getters expose cardid, comid and tel
        // under other names.
        PloCardInfo unpaid = card("{\"cardstatus\":\"0\",\"cardid\":\"7\",\"comid\":\"3\",\"tel\":\"13800000000\"}");
        assertEquals("7", unpaid.getId());
        assertEquals("3", unpaid.getCid());
        assertEquals("13800000000", unpaid.getMebtel());
        assertEquals("未支付", unpaid.getCardStatusDes());
        assertEquals("去支付", unpaid.getCardStatusButton());
        assertTrue(unpaid.isActionable());

        PloCardInfo inUse = card("{\"cardstatus\":\"1\"}");
        assertTrue(inUse.canRenew());
        assertTrue(inUse.isActionable());

        // An in-use card whose ishandle is "2" can't be renewed, so it offers no action at all.
        PloCardInfo handled = card("{\"cardstatus\":\"1\",\"ishandle\":\"2\"}");
        assertFalse(handled.canRenew());
        assertFalse(handled.isActionable());

        // Status "9" gives a card with an empty button label that can only be deleted.
        PloCardInfo expired = card("{\"cardstatus\":\"9\"}");
        assertEquals("已过期", expired.getCardStatusDes());
        assertEquals("", expired.getCardStatusButton());
        assertTrue(expired.canDeleted());
        assertFalse(expired.isActionable());
    }

    @Test
    public void arrearsFlagsAreSetOnlyByTwo() {
        ArrearsResultInfo arrears = gson.fromJson(
                "{\"isarrear\":\"2\",\"isdatechange\":\"1\",\"finaltime\":\"2026-12-31 23:59:59\"}", ArrearsResultInfo.class);
        // Only "2" sets a flag: isarrear "2" reads true, isdatechange "1" reads false, and the
        // final time is cut down to its date part.
        assertTrue(arrears.isArrear());
        assertFalse(arrears.isDateChange());
        assertEquals("2026-12-31", arrears.getFinalTimeString());

        // A missing isarrear reads as false.
        ArrearsResultInfo clear = gson.fromJson("{\"isdatechange\":\"2\"}", ArrearsResultInfo.class);
        assertFalse(clear.isArrear());
        assertTrue(clear.isDateChange());
    }
}
