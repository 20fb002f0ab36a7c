/*
 * Shows the user's paid records as a pull-to-refresh list and opens a tapped record's detail
 * screen. The list presenter built in initView loads pages through PayRecordApi and asks
 * createAdapter for the adapter. It passes the list it fills, and that list is kept in rows so
 * clicks can find the record. Rows of ordertype "3" are drawn from their charging fields; all
 * other rows are drawn from their parking fields. onDestroy releases the presenter.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.parking.model.PayRecordApi;
import com.lanlatro.epark.parking.ui.activity.RecordChargeDetailActivity;
import com.lanlatro.epark.parking.ui.activity.RecordParkLotDetailActivity;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 缴费记录: the user's paid records (roadside, car park, charging) page by page; a record opens
 * the detail screen of its kind.
 */
public class RecordContributionFragment extends BasisFragment<MvpPresenter> {
    /**
     * Built in initView, which runs only once the view exists; it stays null if the view was never
     * created.
     */
    private ListPresenter<ChargeRecodeInfoNew> listPresenter;
    /** The rows shown (the list the presenter fills). */
    private List<ChargeRecodeInfoNew> rows;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    protected void initView(View view) {
        // The refresh view and the empty view come from fragment_record_list, so the ids must stay
        // in that layout.
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder()
                .setView(this)
                .setActivity(mActivity)
                .setRefreshView((PullToRefreshRecyclerView) view.findViewById(R.id.ptr_record))
                .setEmptyView((ListNoDataView) view.findViewById(R.id.record_no_data));
        listPresenter = new ListPresenter<ChargeRecodeInfoNew>(builder) {
            @Override
            public BaseListPresenter createModel() {
                return new PayRecordApi();
            }

            @Override
            public MultiItemTypeAdapter<ChargeRecodeInfoNew> createAdapter(Activity activity, List<ChargeRecodeInfoNew> data) {
                // Keeps the list the adapter shows, so a click position indexes the same rows the
                // user sees; it is set only when the presenter asks for its adapter.
                rows = data;
                return new MultiItemTypeAdapter<ChargeRecodeInfoNew>(activity, data)
                        .addItemViewDelegate(new ItemViewDelegate<ChargeRecodeInfoNew>() {
                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.item_record;
                            }

                            @Override
                            public boolean isForViewType(ChargeRecodeInfoNew item, int position) {
                                // The only delegate, so every row uses item_record whatever its
                                // type.
                                return true;
                            }

                            @Override
                            public void convert(ViewHolder holder, ChargeRecodeInfoNew info, int position) {
                                // Charging rows show address, orderamount, the fixed "充电" label
                                // and endtime; parking rows show parkingarea, actualpay, carplate
                                // and outtime.
                                boolean charge = isCharge(info);
                                holder.setText(R.id.tx_record_title, charge ? info.address : info.parkingarea);
                                holder.setText(R.id.tx_record_money, getString(R.string.rmb_zh,
                                        MoneyUtil.formatMoney(charge ? info.orderamount : info.actualpay)));
                                holder.setText(R.id.tx_record_sub, charge ? "充电" : info.carplate);
                                holder.setText(R.id.tx_record_time, charge ? info.endtime : info.outtime);
                            }
                        });
            }
        };
        listPresenter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the list captured in createAdapter; a click before the adapter exists
                // would find rows still null.
                openDetail(rows.get(position));
            }
        });
    }

    private static boolean isCharge(ChargeRecodeInfoNew info) {
        // The constant goes first so a null ordertype gives false instead of throwing, and such a
        // record opens the roadside detail.
        return "3".equals(info.ordertype);
    }

    /** Roadside (ordertype 1), car park (2) or charging (3) detail. */
    private void openDetail(ChargeRecodeInfoNew info) {
        // For example, ordertype "3" goes to the charging screen with the record as the
        // "stopOneBean" extra, and "2" goes to the car park screen. "1", null or any other value
        // goes to the roadside screen.
        if (isCharge(info)) {
            Intent intent = new Intent(mActivity, RecordChargeDetailActivity.class);
            intent.putExtra("stopOneBean", info);
            startActivity(intent);
        } else if ("2".equals(info.ordertype)) {
            RecordParkLotDetailActivity.start(mActivity, info);
        } else {
            RecordRoadDetailActivity.start(mActivity, info);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onViewCreated ran; release comes
        // before super.onDestroy.
        if (listPresenter != null) {
            listPresenter.release();
        }
        super.onDestroy();
    }
}
