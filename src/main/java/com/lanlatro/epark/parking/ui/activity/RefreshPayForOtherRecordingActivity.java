/*
 * Hosts a ViewPager of fragment tabs under a title bar whose right-hand text opens
 * RefreshPayOtherHistoryRecordingActivity. initView creates the fragments list, and initData fills
 * it together with titles through initTabs. initData then builds the pager adapter from both lists
 * and links the tab strip to the pager. The tab strip is then hidden, so the single
 * RecordPayForOtherFragment that initTabs adds shows without a tab bar. initPresenter is empty, so
 * this screen keeps no presenter of its own.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.parking.ui.fragment.RecordPayForOtherFragment;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RefreshPayForOtherRecordingActivity extends BasisActivity implements View.OnClickListener, OnTabSelectListener {

    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;
    @BindView(R.id.head_right_text)
    TextView txTitleRight;
    private TabLayoutPagerAdapter pagerAdapter;
    /**
     * titles and fragments are parallel lists: titles.get(i) labels fragments.get(i), so every
     * addition must go to both lists in the same order.
     */
    private List<String> titles = new ArrayList<>();//viewpage滑动下面的标题
    private ArrayList<BasisFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_for_other_refresh;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // fragments only exists once this runs, so initView must come before initData, which
        // passes it to initTabs.
        fragments = new ArrayList<>();
    }

    @Override
    public void initData() {
        TitleBarHelper.initTitleBar("代人缴费", this, true, this);

        if (txTitleRight != null) {
            txTitleRight.setText("代缴记录");

            // The right-hand text routes its clicks to onClick, where R.id.head_right_text opens
            // the history screen.
            txTitleRight.setOnClickListener(this);

            txTitleRight.setVisibility(View.VISIBLE);
        }
        // Clearing titles lets initTabs start from an empty label list.
        titles.clear();
        initTabs(titles, fragments);
        pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerStop.setAdapter(pagerAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);

        // The strip is hidden after being linked, so the pager still shows its fragment, but no
        // tab labels are visible.
        tablayoutStop.setVisibility(View.GONE);
    }

    /**
     * Subclasses can override this to supply other tabs; an override must add exactly one title
     * per fragment to keep the lists aligned.
     */
    protected void initTabs(List<String> titles, ArrayList<BasisFragment> fragments) {
        titles.add("路边");
        fragments.add(new RecordPayForOtherFragment());
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Puts value under tag in a fresh Bundle and sets it as the fragment's arguments, replacing
     * any arguments set on it before.
     */
    public void setFragmentArgument(Fragment fragment, String tag, String value) {
        Bundle args = new Bundle();
        args.putCharSequence(tag, value);
        fragment.setArguments(args);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity, and the right-hand title text starts the history activity;
        // other ids are ignored.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_text:
                activity.startActivity(new Intent(activity, RefreshPayOtherHistoryRecordingActivity.class));
                break;
        }
    }
}
