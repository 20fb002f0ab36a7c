/*
 * Presents invoice fragments as swipeable tabs, one for road-side parking and one for parking
 * lots. Each tab is added only when ConfigureManager reports support for both that parking type
 * and its invoices. initIntentData creates the fragment list; initView then fills titles and
 * fragments through addTabs and wires the pager, the tab strip and the listeners. Page swipes and
 * tab taps both go through onTabSelect, which logs the invoice_list event when the road tab is
 * chosen. Activity results are forwarded to every fragment.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceParkFragment;
import com.lanlatro.epark.mine.ui.fragment.ElectronicInvoiceRoadFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：开发票区域选择
 */
public class ElectronicInvoiceAreaActivity extends BasisActivity<MvpPresenter> implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    @BindView(R.id.tab_layout_electronic)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager_electronic)
    ViewPager mViewPager;

    /**
     * Tab titles, kept index-aligned with fragments because addTabs appends to both together.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Created in initIntentData. initView and onActivityResult both read it.
     */
    private ArrayList<BasisFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initIntentData() {
        fragments = new ArrayList<>();

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("开具发票", this, true, null);
        titles.clear();
        addTabs(titles, fragments);
        TabLayoutPagerAdapter adapter = new TabLayoutPagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        // Keeps every tab's fragment alive off screen: with two tabs the limit is 2, and with none
        // it falls back to 1.
        mViewPager.setOffscreenPageLimit(fragments.size()>=1?fragments.size():1);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.setOnPageChangeListener(this);

        // With a single tab, or none, the tab strip is hidden and only the pager shows.
        if(fragments.size()<=1){
            mTabLayout.setVisibility(View.GONE);
        }
        // Logged on every open, whichever tabs exist.
        EventTracker.onEvent(activity, "invoice_list");

    }

    /**
     * 添加/重载tabs
     */
    protected void addTabs(List<String> titles, ArrayList<BasisFragment> fragments) {
        // Protected so a subclass can change the tabs. The road tab is appended first, so when
        // both tabs are supported it sits at position 0.
        if (ConfigureManager.getParkingConfig().isSupportRoadParking()
                && ConfigureManager.getInvoiceConfig().isSupportRoadParkingInvoice()) {
            titles.add("路边");
            fragments.add(new ElectronicInvoiceRoadFragment());
        }
        if (ConfigureManager.getParkingConfig().isSupportParkingLot()
                && ConfigureManager.getInvoiceConfig().isSupportParkingLotInvoice()) {
            titles.add("停车场");
            fragments.add(new ElectronicInvoiceParkFragment());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives the result, not just the visible one, so each must check the
        // request code itself.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Ignores a position past the end of the fragment list.
        if (fragments.size() > position) {
            BasisFragment fragment = fragments.get(position);
            if (fragment instanceof ElectronicInvoiceRoadFragment) {
                EventTracker.onEvent(activity, "invoice_list");
            } else if (fragment instanceof ElectronicInvoiceParkFragment) {
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping runs the same logic as tapping a tab.
        onTabSelect(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
