/*
 * Shows query results for one car in two tabs, each backed by a ViolationInquiryFragment.
 * initIntentData reads the plate number and creates the fragment list. initView then builds a
 * violation/overtime tab and an arrears tab, and putFragmentArgs gives each the plate number and
 * an isArrears flag. The fragments and titles go to a TabLayoutPagerAdapter that feeds the
 * ViewPager, which the SlidingTabLayout follows. initIntentData must run before initView, because
 * initView adds to the list it creates.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.mine.ui.fragment.ViolationInquiryFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RefreshViolationInquiryActivity extends BasisActivity implements OnTabSelectListener {
    private String carNum;
    private TabLayoutPagerAdapter pagerAdapter;
    private ArrayList<BasisFragment> fragments;
    /**
     * Titles pair with fragments by index, so both lists gain one entry per tab in the same order.
     */
    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.tablayout_stop) SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop) ViewPager viewPagerStop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initIntentData() {
        carNum = getIntent().getStringExtra("carNum");
        fragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("查询结果", this,true,null);
        // The title list starts empty so its entries line up with the fragments added below.
        tabTitles.clear();
        tabTitles.add("违法/超时");
        ViolationInquiryFragment inquiryFragment = new ViolationInquiryFragment();
        fragments.add(inquiryFragment);
        // The false flag marks this tab as violation/overtime records; the arrears tab below
        // passes true.
        putFragmentArgs(inquiryFragment, "isArrears", false);

        tabTitles.add(getString(R.string.string_arrears));
        ViolationInquiryFragment arrearFragment = new ViolationInquiryFragment();
        fragments.add(arrearFragment);
        putFragmentArgs(arrearFragment, "isArrears", true);

        pagerAdapter  = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // A limit of 2 covers both pages, so switching tabs keeps each fragment alive instead of
        // recreating it.
        viewPagerStop.setOffscreenPageLimit(2);
        viewPagerStop.setAdapter(pagerAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // With one fragment or none, the tab strip is hidden. With the two added above, it stays
        // visible.
        if (fragments.size() <= 1) {
            tablayoutStop.setVisibility(View.GONE);
        }
    }

    /**
     * 给fragment设置参数，并带上车牌号
     * @param fg
     * @param key  参数名
     * @param value  参数值
     */
    public void putFragmentArgs(Fragment fg, String key, boolean value) {
        // Each call makes a new Bundle holding the given flag plus carNum, which is null if the
        // intent lacked that extra. The Bundle replaces any arguments the fragment already had.
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        bundle.putString("carNum", carNum);
        fg.setArguments(bundle);
    }

    /**
     * Selection needs no extra handling because the tab layout already moves the pager.
     */
    @Override public void onTabSelect(int position) { }

    @Override  public void onTabReselect(int position) { }
}
