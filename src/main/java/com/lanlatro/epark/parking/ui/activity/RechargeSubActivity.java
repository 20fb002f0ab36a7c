package com.lanlatro.epark.parking.ui.activity;

/**
 * The top-up screen RechargeActivity.start opens: RechargeActivity with its recharge fragment.
 */
public class RechargeSubActivity extends RechargeActivity {
}
