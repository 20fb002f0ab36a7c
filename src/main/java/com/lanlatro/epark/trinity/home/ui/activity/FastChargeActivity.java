/*
 * Hosts a single FastChargeFragment in the fast_content container, with a visible back button and
 * a fixed header title. The base activity's setup calls initFragment, which opens one fragment
 * transaction, adds or re-shows the fragment, and commits it. A result with request code 3 and
 * RESULT_OK is passed up to the caller as RESULT_OK before this screen closes.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.fragment.FastChargeFragment;

public class FastChargeActivity extends BasisActivity implements View.OnClickListener {

    @BindView(R.id.back_btn)
     View backBtn;
  @BindView(R.id.head_title)
  TextView headTitle;
    private FragmentManager fragmentManager;
    /**
     * Valid only between beginTransaction and commit inside setupFragments; addOrShowFragment
     * writes into it and so must only run within that window.
     */
    private FragmentTransaction fragmentTransaction;
    private FastChargeFragment chargeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initFragment() {
        setupFragments();
    }

    @Override
    public void initView() {


        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
      headTitle.setText("\u8f93\u5165\u7f16\u53f7");


    }


    private void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        addOrShowFragment();
        fragmentTransaction.commit();
    }

    /**
     * The first call adds the fragment under CHARGE_FRAGMENT. Later calls, and a screen recreated
     * with the fragment restored under that tag, only show the existing instance, so it is never
     * added twice.
     */
    private void addOrShowFragment() {
        if (chargeFragment == null) {
            chargeFragment = (FastChargeFragment) fragmentManager.findFragmentByTag(CHARGE_FRAGMENT);
        }
        if (chargeFragment == null) {
            chargeFragment = new FastChargeFragment();
            fragmentTransaction.add(R.id.fast_content, chargeFragment, CHARGE_FRAGMENT);
        } else {
            fragmentTransaction.show(chargeFragment);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 3) {
            activity.setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Used both when adding the fragment and when looking up a restored one, so both paths must
     * use this same tag.
     */
    private static final String CHARGE_FRAGMENT = "fastCharge";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is registered with this listener in initView, so it is the only
            // id handled.
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
