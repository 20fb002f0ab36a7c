/*
 * Hosts a paged record list titled with the payment_arrears_title string. initData creates the
 * fragment list and then calls setupViews. setupViews fills titles and fragments through initTabs,
 * which by default adds one roadside page holding a RecordBackRoadFragment. It then attaches a
 * TabLayoutPagerAdapter, links the tab strip to the pager and hides the strip. start launches
 * whichever class ConfigureManager maps to the arrears item, falling back to this one.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.parking.ui.fragment.RecordBackRoadFragment;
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
 * 停车记录
 */
public class RefreshBackRecordingActivity extends BasisActivity implements OnTabSelectListener {
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;
    private List<String> titles = new ArrayList<>();
    /**
     * Created in initData before setupViews runs, and filled by initTabs.
     */
    public ArrayList<BasisFragment> fragments;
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
        TitleBarHelper.initTitleBar(getString(R.string.payment_arrears_title),this,true,null);
        // Titles are emptied before initTabs refills them, while fragments is the fresh list that
        // initData made.
        titles.clear();
        initTabs(titles, fragments);
        pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerStop.setAdapter(pagerAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // With the strip hidden, only the pager's page is visible.
        tablayoutStop.setVisibility(View.GONE);
    }

    /**
     * 添加路边标签页及对应 fragment
     */
    protected void initTabs(List<String> titles, ArrayList<BasisFragment> fragments) {
        titles.add("路边");
        RecordBackRoadFragment backRoadFragment = new RecordBackRoadFragment();
        fragments.add(backRoadFragment);
    }

    public static void start(Context context) {
        // A configured class for "ITEM_HOME_PAYMENT_ARREARS" takes precedence, and a null lookup
        // falls back to this activity.
        Class clazz=ConfigureManager.getInstance().getItemClass("ITEM_HOME_PAYMENT_ARREARS");
        if (clazz==null){
            clazz=  RefreshBackRecordingActivity.class;
        }
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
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
        // A new Bundle replaces any arguments the fragment had. The value is stored as a
        // CharSequence under the given key.
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key, value);
        fragment.setArguments(bundle);
    }
}
