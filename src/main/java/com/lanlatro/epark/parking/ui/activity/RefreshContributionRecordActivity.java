/*
 * Shows payment records in a ViewPager with a single roadside page holding a
 * RecordContributionFragment. initData creates the fragment list and calls setupViews. setupViews
 * adds the title and the fragment at the same index, attaches a TabLayoutPagerAdapter, links the
 * tab strip and hides it. The page is added inline rather than through an overridable method.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.parking.ui.fragment.RecordContributionFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录
 */
public class RefreshContributionRecordActivity extends BasisActivity implements OnTabSelectListener {
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;
    private List<String> titles = new ArrayList<>();
    /**
     * Created in initData, and setupViews needs it to be non-null.
     */
    private ArrayList<BasisFragment> fragments;
    private TabLayoutPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        setupViews();
    }

    public void setupViews() {
        TitleBarHelper.initTitleBar("缴费记录",this,null);
        // Emptying the titles keeps them in step with the fragment list, which starts empty.
        titles.clear();
        titles.add("路边");
        RecordContributionFragment recordContributionFragment = new RecordContributionFragment();
        fragments.add(recordContributionFragment);
        pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerStop.setAdapter(pagerAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // With one page, hiding the strip leaves only the pager visible.
        tablayoutStop.setVisibility(View.GONE);

    }

    @Override
    public void onTabSelect(int i) {

    }

    @Override
    public void onTabReselect(int i) {

    }

    /**
     * 动态设置 fragment 参数
     */
    public void setFragmentArgument(Fragment fragment, String key, String value) {
        // A new Bundle replaces any earlier arguments, and the value is stored as a CharSequence
        // under the given key.
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key, value);
        fragment.setArguments(bundle);
    }
}
