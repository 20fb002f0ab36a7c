package com.lanlatro.epark.mine.ui.activity;

/**
 * The coupon screen CouponActivity's launchers open: CouponActivity with its coupon list.
 */
public class CouponSubActivity extends CouponActivity {
}
