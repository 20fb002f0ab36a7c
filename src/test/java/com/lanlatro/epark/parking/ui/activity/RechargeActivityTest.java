/*
 * Checks the quick top-up screen's amount checks and a WeChat top-up that raises the balance only
 * after the server marks it paid. It also checks that recreating the screen keeps a single form.
 */
package com.lanlatro.epark.parking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.lanlatro.epark.AppTest;
import com.lanlatro.epark.pub.lintong.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class RechargeActivityTest extends AppTest {

    /**
     * Reads the wallet balance straight from the test server for the given phone.
     */
    private static String balance(String phone) {
        return server().rechargeInfo(server().userByPhone(phone)).get("balance").getAsString();
    }

    @Test
    public void anEmptyAmountIsRefusedThenAWechatTopUpCountsOnceWechatReportsItPaid() {
        String phone = "13700008021";
        signInWithBalance(phone, 5);
        Activity recharge = openItem(R.id.tab3, "快速充值");
        assertTrue(recharge instanceof RechargeSubActivity);
        assertEquals("5.00", text(recharge, R.id.tv_recharge_balance));
        assertShows(recharge, server().rechargeInfo(server().userByPhone(phone)).get("rchgdescription").getAsString());

        // Each bad entry gets its own toast, checked in turn: empty, zero, a lone dot, and above
        // the 500.0 limit.
        click(recharge, R.id.btn_recharge);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_recharge_amount, "0");
        click(recharge, R.id.btn_recharge);
        assertEquals("充值金额不能为0!", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_recharge_amount, ".");
        click(recharge, R.id.btn_recharge);
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.et_recharge_amount, "600");
        click(recharge, R.id.btn_recharge);
        assertEquals("充值金额不得超过500.0元!", ShadowToast.getTextOfLatestToast());

        // A valid 30 starts a WeChat payment that the server holds as unpaid, so the balance stays
        // 5.00 and the screen stays open.
        type(recharge, R.id.et_recharge_amount, "30");
        click(recharge, R.id.btn_recharge);
        String payid = server().lastPayment(phone);
        assertFalse(server().isPaid(payid));
        assertEquals("5.00", balance(phone));
        assertFalse(recharge.isFinishing());

        server().markPaid(payid);
        // Once the payment is marked paid and WeChat answers, the screen toasts, closes, and the
        // balance shows 5.00 plus 30.00.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("您已充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
        assertEquals("35.00", balance(phone));
    }

    @Test
    public void aTurnedScreenKeepsOneTopUpForm() {
        signInWithBalance("13700008022", 5);
        ActivityController<RechargeSubActivity> recharge = nextController(tapItem(R.id.tab3, "快速充值"), RechargeSubActivity.class);
        // Recreating the activity acts as a turn of the screen; the container must end with one
        // child, not with the form added again.
        recharge.recreate();
        idle();
        assertEquals(1, ((ViewGroup) recharge.get().findViewById(R.id.rl_recharge_container)).getChildCount());
    }
}
