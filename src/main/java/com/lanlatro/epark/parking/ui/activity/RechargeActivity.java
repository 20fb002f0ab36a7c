/*
 * Hosts a single recharge fragment in a container, adding it on the first view setup and showing
 * the existing one otherwise. createFragment is the hook a subclass overrides to supply a
 * different fragment; the bundle it receives gets showback set to true and becomes the fragment's
 * arguments. Clicks on back_btn finish the activity.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

/**
 * 充值入口页面
 */

public class RechargeActivity extends BasisActivity implements View.OnClickListener {
    private BasisFragment rechargeFragment;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private FragmentTransaction fragmentTransaction;

    public static void start(Context context) {
        // Launches RechargeSubActivity, not this class, from any context.
        Intent intent = new Intent(context, RechargeSubActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_container;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // The transaction is opened before showFragment because showFragment records its add or
        // show on this same transaction, which is committed only afterward.
        fragmentTransaction = fragmentManager.beginTransaction();
        showFragment();
        fragmentTransaction.commit();
    }


    private void showFragment() {
        // The first call adds the fragment with a tag; later calls, and a recreated activity whose
        // fragment the system restored, show the existing instance.
        if (null == rechargeFragment) {
            rechargeFragment = (BasisFragment) fragmentManager.findFragmentByTag("rechargeFragment");
        }
        if (null == rechargeFragment) {
            Bundle rechargeBundle = new Bundle();
            rechargeFragment = createFragment(rechargeBundle);
            // showback is put after createFragment returns, so an override sees an empty bundle,
            // but its fragment still receives the flag.
            rechargeBundle.putBoolean("showback", true);
            rechargeFragment.setArguments(rechargeBundle);

            fragmentTransaction.add(R.id.rl_recharge_container, rechargeFragment, "rechargeFragment");
        } else {
            fragmentTransaction.show(rechargeFragment);
        }
    }

    /**
     * 提供充值功能的子Activity可以重写这个方法
     */
    public BasisFragment createFragment(Bundle rechargeBundle) {
        return new RechargeSubFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
