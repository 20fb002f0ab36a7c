/*
 * Asks the presenter for the user's reservations in initData, and the presenter answers through
 * showReserveDetail. That method rebuilds two parallel lists, the reservation data and one
 * ReservedDetailView page for each entry, then refreshes the pager. The end button reads the
 * pager's current item to pick the reservation. Every page's countdown is stopped before its page
 * is thrown away, both on reload and in onDestroy.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.parking.contract.ReserveContract;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.model.ReserveApi;
import com.lanlatro.epark.parking.pay.ReservePresenter;
import com.lanlatro.epark.parking.ui.widget.ReservedDetailView;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;

/**
 * 我的预约 (extra "reserved_id", shown first when given): the user's current reservations, a page
 * each with the plate and the time left; the button ends the shown one. A countdown that ends
 * loads the reservations again.
 */
public class ReservedCountActivity extends BasisActivity<ReservePresenter> implements ReserveContract.ReserveView {

    private final List<ResReservedDetailInfo> reservations = new ArrayList<>();
    private final List<ReservedDetailView> pages = new ArrayList<>();
    /**
     * Reservation to show first; null when the extra is absent, which leaves the first page shown.
     */
    private String reservedId;
    private ViewPager pager;
    private View endButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_count;
    }

    @Override
    protected void initIntentData() {
        reservedId = getIntent().getStringExtra("reserved_id");
    }

    @Override
    protected void initPresenter() {
        presenter = new ReservePresenter(this, this, new ReserveApi());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("我的预约", this, null);
        pager = (ViewPager) findViewById(R.id.vp_reserved_count);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pages.get(position).getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged, so pages of a previous load do not linger.
                return POSITION_NONE;
            }
        });
        endButton = findViewById(R.id.btn_reserved_end);
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages and reservations share one order, so the current pager item picks the
                // matching record; the button is hidden while the list is empty.
                presenter.endReserve(reservations.get(pager.getCurrentItem()).bookrecordid);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadReserveDetail();
    }

    @Override
    public void showReserveDetail(ResReservedDetailInfo info) {
        // Old countdowns are stopped first, otherwise a discarded page could still reach its end
        // and trigger another load.
        for (ReservedDetailView page : pages) {
            page.stopCountdown();
        }
        pages.clear();
        reservations.clear();
        int current = 0;
        if (info.data != null) {
            for (ResReservedDetailInfo reservation : info.data) {
                if (reservation.bookrecordid.equals(reservedId)) {
                    // The index is taken before adding, so it is this entry's position: a match on
                    // the third entry gives 2.
                    current = reservations.size();
                }
                reservations.add(reservation);
                pages.add(new ReservedDetailView(reservation, null, new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // The reload comes back through showReserveDetail, which rebuilds all
                        // pages.
                        presenter.loadReserveDetail();
                    }
                }));
            }
        }
        pager.getAdapter().notifyDataSetChanged();
        // With no match, or no reservedId, current stays 0 and the first page shows.
        pager.setCurrentItem(current);
        endButton.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_reserved_count_empty).setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the page timers so none of them fires a load after the screen is destroyed.
        for (ReservedDetailView page : pages) {
            page.stopCountdown();
        }
        super.onDestroy();
    }
}
