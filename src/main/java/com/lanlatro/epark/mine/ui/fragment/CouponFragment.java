/*
 * Fetches the user's coupons for the price passed to the host activity and lists them, all rows in
 * one layout. When the screen is in pick mode, it returns the tapped coupon to the screen that
 * asked for it. initView creates the adapter over the shared coupons list. initData's answer then
 * refills that same list and notifies the adapter, so the adapter has to exist before the answer
 * arrives. The empty view is shown or hidden after each successful load.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.ui.activity.CouponActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the user's coupons (getMebCouponList). When the screen was opened to pick one
 * (with "extra_price"), a tap returns it as "result_coupon".
 */
public class CouponFragment extends BasisFragment {
    /**
     * Shared with the adapter by reference and refilled in place, never replaced, so the adapter
     * always shows the current contents.
     */
    private final List<ResCouponEntity> coupons = new ArrayList<>();
    private MultiItemTypeAdapter<ResCouponEntity> adapter;
    private ListNoDataView emptyView;

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView(View view) {
        emptyView = (ListNoDataView) view.findViewById(R.id.coupon_no_data);
        emptyView.setContent("暂无优惠券");
        RecyclerView list = (RecyclerView) view.findViewById(R.id.coupon_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The single delegate accepts every item, so all rows use the same layout.
        adapter = new MultiItemTypeAdapter<ResCouponEntity>(getActivity(), coupons).addItemViewDelegate(new CouponDelegate());
        adapter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // position indexes the same list the adapter draws from, so the coupon fetched is
                // the one in the tapped row.
                pick(coupons.get(position));
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Activity activity = getActivity();
        // When the screen is opened only to browse, the price extra is absent and null is passed
        // on.
        new ParkingApiService().fetchCouponList(activity.getIntent().getStringExtra(CouponActivity.EXTRA_PRICE))
                .compose(ApiScheduler.<ResCouponList>getInstance(false, this))
                .subscribe(new NetSubscriber<ResCouponList>(activity, this) {
                    @Override
                    protected void onSuccess(ResCouponList list) {
                        // The list is cleared before adding, so a repeated load replaces the rows
                        // instead of appending to them. A null data field leaves the list empty,
                        // and the empty view then shows.
                        coupons.clear();
                        if (list.data != null) {
                            coupons.addAll(list.data);
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Picking for a payment: the coupon goes back to the screen that asked for it.
     */
    private void pick(ResCouponEntity coupon) {
        Activity activity = getActivity();
        // Pick mode is marked by the presence of the price extra, not by its value; without it a
        // tap does nothing.
        if (activity.getIntent().hasExtra(CouponActivity.EXTRA_PRICE)) {
            Intent data = new Intent();
            data.putExtra(CouponActivity.RESULT_COUPON, coupon);
            // RESULT_OK with the coupon under RESULT_COUPON lets the caller's onActivityResult
            // read it back; finish then closes the picker.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    private class CouponDelegate implements ItemViewDelegate<ResCouponEntity> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_pay_order;
        }

        @Override
        public boolean isForViewType(ResCouponEntity item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ResCouponEntity coupon, int position) {
            holder.setText(R.id.tv_order_plate, coupon.title);
            holder.setText(R.id.tv_order_place, "有效期至 " + coupon.endtime);
            // The row reuses item_pay_order's ids, so the plate, place and money views hold the
            // title, the expiry date and the price. The price is formatted by MoneyUtil before it
            // goes into rmb_zh.
            holder.setText(R.id.tv_order_money, getString(R.string.rmb_zh, MoneyUtil.formatMoney(coupon.couponprice)));
        }
    }
}
