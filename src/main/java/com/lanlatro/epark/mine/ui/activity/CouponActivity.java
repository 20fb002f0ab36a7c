/*
 * Hosts the coupon lists as tabs in a ViewPager linked to a SlidingTabLayout. Every static starter
 * launches CouponSubActivity, passing extras for show-select mode, price, preselected coupon,
 * order and section IDs, or a kj ID. The selecting starters all use request code 7. Tabs come from
 * addTabs, which can be overridden; here it adds one untitled CouponFragment, so the tab strip is
 * hidden.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.mine.ui.fragment.CouponFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

//我的优惠券
public class CouponActivity extends BasisActivity {

    /**
     * Both views are assigned by CouponActivity_ViewBinding.
     */
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tabLayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;

    protected List<String> tabTitles = new ArrayList<>();
    protected ArrayList<BasisFragment> fragments;
    protected TabLayoutPagerAdapter pagerAdapter;

    protected String priceText;
    protected String selectedCouponId;
    /**
     * Extra keys shared by the starters below and the activity they launch.
     */
    public static final String EXTRA_SHOW_SELECT = "extra_show_select";
    public static final String EXTRA_PRICE = "extra_price";
    public static final String EXTRA_SELECT_COUPON_ID = "extra_select_coupon_id";
    public final static String RESULT_COUPON = "result_coupon";
    public final static String RESULT_COUPON_COUNT = "result_coupon_count";

    /**
     * 我的优惠券
     */
    public static void startWithShowSelect(Context fromContext) {
        // The show-select flag combines the road-parking setting from the parking configuration
        // with a check on the build flavor.
        Intent intent = new Intent(fromContext, CouponSubActivity.class);
        intent.putExtra(EXTRA_SHOW_SELECT,
                ConfigureManager.getParkingConfig().isSupportAndOpenRoadParking()
                        && (!"jingzhou".equals(AppConfig.FLAVOR) || !"yinan".equals(AppConfig.FLAVOR)));
        fromContext.startActivity(intent);
    }

    /**
     * 选择优惠券
     */
    public static void startForResult(Activity fromContext, String price, String selectCouponId) {
        Intent intent = new Intent(fromContext, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        // All selecting starters use code 7, so a caller cannot tell them apart by request code.
        fromContext.startActivityForResult(intent, 7);
    }


    /**
     * 选择优惠券
     */
    public static void startForResultFromFragment(Fragment fragment, String price, String selectCouponId) {
        Intent intent = new Intent(fragment.getContext(), CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        fragment.startActivityForResult(intent, 7);
    }

    /**
     * 选择优惠券
     */
    public static void startForResultWithOrder(Activity fromContext, String price, String selectCouponId, String orderId, String sectionId) {
        Intent intent = new Intent(fromContext, CouponSubActivity.class);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        // These two extras use literal keys rather than the shared constants, so readers must
        // match the spelling exactly.
        intent.putExtra("orderid", orderId);
        intent.putExtra("sectionid", sectionId);
        fromContext.startActivityForResult(intent, 7);
    }

    public final static String KJ_ID = "kj_ID";
    public final static String KJ_LIST = "kj_list";

    /**
     * 选择优惠券
     */
    public static void startKjForResultFromFragment(Fragment fragment, String kjId, String price, String selectCouponId) {
        Intent intent = new Intent(fragment.getContext(), CouponSubActivity.class);
        intent.putExtra(KJ_ID, kjId);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_SELECT_COUPON_ID, selectCouponId);
        fragment.startActivityForResult(intent, 7);
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_stoprecording_refresh_new;
    }


    @Override
    protected void initIntentData() {
        // initView passes this list to addTabs and the adapter, so it has to exist before then.
        fragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("我的优惠券", this, null);

        // Titles are emptied before addTabs adds to them again.
        tabTitles.clear();

        addTabs(tabTitles, fragments);

        pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // Keeps every tab's page alive, with a minimum of 1; for example three fragments give an
        // offscreen limit of 3.
        viewPagerStop.setOffscreenPageLimit(fragments.size() >= 1 ? fragments.size() : 1);
        viewPagerStop.setAdapter(pagerAdapter);
        tabLayoutStop.setViewPager(viewPagerStop);

        // With one tab or none the strip serves no purpose and is hidden.
        if (fragments.size() <= 1) {
            tabLayoutStop.setVisibility(View.GONE);
        }
    }

    /**
     * 添加tab及其fragment
     */
    protected void addTabs(List<String> titleList, ArrayList<BasisFragment> fragmentList) {
        // The title is blank because a single tab leaves the strip hidden.
        titleList.add("");

        CouponFragment fragment = CouponFragment.newInstance();
        fragmentList.add(fragment);
    }

    /**
     * Replaces any arguments the fragment already had with a bundle holding only this one entry.
     */
    public void setFragmentArgs(Fragment fragment, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key, value);
        fragment.setArguments(bundle);
    }

}
