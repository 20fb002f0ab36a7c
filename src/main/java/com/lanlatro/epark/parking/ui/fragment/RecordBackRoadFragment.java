/*
 * Hands list loading to a ListPresenter built over the refresh view and the empty view, with
 * ArrearsStatusApi as its model and a single row layout. A row tap loads that order's detail
 * through ArrearsDetailApi and shows it in a dialog on the host activity. The dialog's pay button
 * opens PayActivity with the arrear id and sets paying. When the fragment resumes with paying set,
 * the list reloads once. onDestroy releases the list presenter and drops any pending detail
 * request.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.ecar.ecarnetwork.subscriber.BaseSubscriber;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.model.ArrearsDetailApi;
import com.lanlatro.epark.parking.model.ArrearsStatusApi;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscription;

/**
 * 路边欠费: the user's unpaid past orders (the request sends no page, so only a pull from the
 * start reloads); one opens its detail from the server, and is paid on the pay page, after which
 * the list is loaded again.
 */
public class RecordBackRoadFragment extends BasisFragment<MvpPresenter> {
    private ListPresenter<StopRecodeInfoNew> listPresenter;
    /** The rows shown (the list the presenter fills). */
    private List<StopRecodeInfoNew> rows;
    /**
     * The latest detail request, kept so a new tap or onDestroy can cancel it.
     */
    private Subscription detailRequest;
    /** The pay page of an arrear is open. */
    private boolean paying;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initView(View view) {
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder()
                .setView(this)
                .setActivity(mActivity)
                .setRefreshView((PullToRefreshRecyclerView) view.findViewById(R.id.ptr_record))
                .setEmptyView((ListNoDataView) view.findViewById(R.id.record_no_data))
                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listPresenter = new ListPresenter<StopRecodeInfoNew>(builder) {
            @Override
            public BaseListPresenter createModel() {
                return new ArrearsStatusApi("1");
            }

            @Override
            public MultiItemTypeAdapter<StopRecodeInfoNew> createAdapter(Activity activity, List<StopRecodeInfoNew> data) {
                // Keeps the same list object the adapter shows, so a tapped position indexes the
                // row it displays.
                rows = data;
                return new MultiItemTypeAdapter<StopRecodeInfoNew>(activity, data)
                        .addItemViewDelegate(new ItemViewDelegate<StopRecodeInfoNew>() {
                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.item_record;
                            }

                            @Override
                            public boolean isForViewType(StopRecodeInfoNew item, int position) {
                                // Single row type: every item uses item_record.
                                return true;
                            }

                            @Override
                            public void convert(ViewHolder holder, StopRecodeInfoNew info, int position) {
                                holder.setText(R.id.tx_record_title, info.carplate);
                                // The amount shown is what is still owed, put into the rmb_zh
                                // format.
                                holder.setText(R.id.tx_record_money, getString(R.string.rmb_zh, owed(info.shouldpay, info.actualpay)));
                                // With no berth code the place is the area alone; otherwise it is
                                // the area, a space, then the berth.
                                holder.setText(R.id.tx_record_sub, info.berthcode == null ? info.parkingarea : info.parkingarea + " " + info.berthcode);
                                holder.setText(R.id.tx_record_time, info.intime);
                            }
                        });
            }
        };
        listPresenter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row's orderid serves as the arrear id for both the detail request and the
                // pay bundle.
                showDetail(rows.get(position).orderid);
            }
        });
    }

    /** What is still owed: shouldpay less actualpay, with two decimals. */
    private static String owed(String shouldpay, String actualpay) {
        // BigDecimal keeps exact decimals: if formatMoney gives 5.00 and 2.00, the difference is
        // 3.00, with the larger scale of the two kept.
        return new BigDecimal(MoneyUtil.formatMoney(shouldpay))
                .subtract(new BigDecimal(MoneyUtil.formatMoney(actualpay))).toPlainString();
    }

    /** Loads the arrear's detail and shows it. */
    private void showDetail(final String arrearid) {
        // A tap while a detail is still loading cancels that load, so its dialog never opens.
        if (detailRequest != null) {
            detailRequest.unsubscribe();
        }
        detailRequest = new ArrearsDetailApi().fetchArrearsDetail(arrearid)
                .compose(ApiScheduler.<ResBackDetail>getInstance(true, this))
                .subscribe(new BaseSubscriber<ResBackDetail>(mActivity, this) {
                    @Override
                    protected void onSuccess(final ResBackDetail detail) {
                        // The dialog lines are plate, place, entry and exit times, duration, then
                        // the arrear amount; mActivity is cast to BasisActivity to show it, so the
                        // host must be one.
                        String msg = detail.carplate + "\n" + (detail.berthcode == null ? detail.parkingarea : detail.parkingarea + " " + detail.berthcode)
                                + "\n" + DateDeserializer.toDisplayTime(detail.intime) + " - " + DateDeserializer.toDisplayTime(detail.outtime)
                                + "\n" + DurationFormatter.format(detail.duration)
                                + "\n" + getString(R.string.rmb_zh, MoneyUtil.formatMoney(detail.arrearmoney));
                        ((BasisActivity) mActivity).showDialog(msg, getString(R.string.record_arrear_detail),
                                new DialogHelper.ArrearsCallback() {
                                    @Override
                                    public void onClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("arrearid", arrearid);
                                        // Set before starting the pay page, so the next onResume
                                        // reloads the list.
                                        paying = true;
                                        // The arrear id travels in the bundle, and the amount
                                        // passed is the detail's unformatted arrearmoney.
                                        PayActivity.start(mActivity, 3, detail.arrearmoney,
                                                getString(R.string.record_arrear_detail), false, bundle);
                                    }
                                }, null, true, getString(R.string.record_arrear_pay), null);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before refreshing, so the reload happens once per pay visit; an ordinary resume
        // skips it.
        if (paying) {
            paying = false;
            listPresenter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        if (listPresenter != null) {
            listPresenter.release();
        }
        // Unsubscribing keeps onSuccess from opening a dialog after the fragment is gone.
        if (detailRequest != null) {
            detailRequest.unsubscribe();
        }
        super.onDestroy();
    }
}
