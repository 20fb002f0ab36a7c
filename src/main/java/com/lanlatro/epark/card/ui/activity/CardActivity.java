/*
 * Hosts the user's month cards as swipeable tabs. initView fills two parallel lists, the tab
 * titles and the fragments, from the parking configuration. It hands both lists to a pager adapter
 * and links a sliding tab strip to the pager. An optional "flag" extra picks the starting page. A
 * search button opens PloSearchActivity for car-park cards, and the tab strip is hidden when there
 * is only one page or none.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.card.ui.fragment.CardParkLotFragment;
import com.lanlatro.epark.card.ui.fragment.CardRoadFragment;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.TitleBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's month cards as tabbed pages. The road tab exists only when the configuration
 * supports road parking, the car-park tab only when it supports car parks.
 */
public class CardActivity extends BasisActivity implements OnTabSelectListener {

    @BindView(R.id.tablayout_card)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager_card)
    ViewPager viewPager;

    /**
     * Parallel to fragments: title i labels fragment i, so initView always appends to both lists
     * together.
     */
    private List<String> titles = new ArrayList<>();
    private TabLayoutPagerAdapter pagerAdapter;
    private ArrayList<BasisFragment> fragments;

    /**
     * Compared with the "flag" extra in initView; an unknown or missing value leaves the first
     * page selected.
     */
    public static final String PARK_LOT_FLAG = "flag_park_lot";
    public static final String ROAD_FLAG = "flag_road";

    /**
     * Starts with no flag, so initView opens on the first available tab.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CardActivity.class));
    }

    /**
     * The flag goes in the "flag" extra, which initView reads to choose the starting tab.
     * ROAD_FLAG selects the road tab, PARK_LOT_FLAG the car-park tab.
     */
    public static void startWithFlag(Context context, String flag) {
        ActivityNavigator.beforeNavigate(context);
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // initView appends to this list without creating it, so the list must already exist when
        // initView runs.
        fragments = new ArrayList<>();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("我的月卡", this, true, null);
        // 停车场月卡：搜索停车场办理
        findViewById(R.id.card_plo_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardActivity.this, PloSearchActivity.class));
            }
        });
        // This is null when the activity was started through start(), and null matches neither
        // flag.
        String flag = getIntent().getStringExtra("flag");
        titles.clear();
        // Each flag check takes the index of the fragment just added. For example, with both modes
        // supported, PARK_LOT_FLAG gives 1; with only car parks supported, it gives 0.
        int defaultPosition = 0;
        if (ConfigureManager.getParkingConfig().isSupportRoadParking()) {
            titles.add("路边月卡");
            fragments.add(new CardRoadFragment());
            if (ROAD_FLAG.equals(flag)) {
                defaultPosition = fragments.size()  - 1;
            }
        }
        if (ConfigureManager.getParkingConfig().isSupportParkingLot()) {
            titles.add("停车场月卡");
            fragments.add(new CardParkLotFragment());
            if (PARK_LOT_FLAG.equals(flag)) {
                defaultPosition = fragments.size() - 1;
            }
        }

        pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // Keeps one page on each side of the current page alive, which with two tabs keeps both
        // fragments.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        //如果就一个fragment，隐藏tablayout
        if (fragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
        // Falls back to the first page when the chosen index is not below the adapter's count.
        defaultPosition = pagerAdapter.getCount() <= defaultPosition ? 0 : defaultPosition;
        viewPager.setCurrentItem(defaultPosition);
    }


    /**
     * Required by OnTabSelectListener; the pager is already linked through setViewPager, so
     * nothing more is done here.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card;
    }

    @Override
    public void onTabReselect(int position) {

    }
}
