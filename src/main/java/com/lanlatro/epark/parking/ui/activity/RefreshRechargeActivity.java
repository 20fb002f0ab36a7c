/*
 * Shows wallet history entries in a pull-to-refresh list with a summary row of recharge and
 * consumption totals. initList fills a ListPresenter builder with the refresh view, empty view,
 * activity and BOTH mode. An anonymous subclass then supplies WalletWaterApi as the model,
 * WalletHistoryAdapter for rows and a divider decoration. A ListLoadCallback writes the totals
 * from the first-page response and shows the row, while its onLoadResult override hides the row.
 * onDestroy releases the presenter if one was built.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.parking.adapter.rv.wallet.WalletHistoryAdapter;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.model.WalletWaterApi;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.decoration.ListDividerDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class RefreshRechargeActivity extends BasisActivity<MvpPresenter> implements View.OnClickListener {

    @BindView(R.id.recharge_refresh_ptr_listview)
    PullToRefreshRecyclerView ptrListViewRecharge;
    @BindView(R.id.recharge_refresh_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.ll_recharge_total)
    View llChangeTotol;
    @BindView(R.id.tx_recharge)
    TextView txRechargeTotal;// 充值
    @BindView(R.id.tx_consume)
    TextView txConsumeTotal;// 消费
    private ListPresenter<WalletHistoryEntity> listPresenter;

    public static void start(Context context) {
        // Same as start(context, null): the intent carries no extra flags.
        start(context, null);
    }

    public static void start(Context context, Integer flag) {
        Intent intent = new Intent(context, RefreshRechargeActivity.class);
        // The flag is added only when non-null, so callers can pass an Intent flag constant or
        // null for a plain launch.
        if (flag != null) {
            intent.addFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_recharge;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
        TitleBarHelper.initTitleBar("明细", this, true, this);
        // initList reads the bound views, so it needs binding to have happened before initData.
        initList();
        // The totals row starts hidden and only becomes visible in onFirstPage.
        llChangeTotol.setVisibility(View.GONE);
    }

    private void initList() {
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder();
        builder.setView(this)
                .setActivity(activity)
                .setRefreshView(ptrListViewRecharge)
                .setEmptyView(emptyView)
                .setMode(PullToRefreshBase.Mode.BOTH);
        // The anonymous subclass acts as a factory: the presenter asks it for its model, its
        // adapter and its item decoration instead of taking them from the builder.
        listPresenter = new ListPresenter<WalletHistoryEntity>(builder) {
            @Override
            public BaseListPresenter createModel() {
                return new WalletWaterApi();
            }

            @Override
            public MultiItemTypeAdapter<WalletHistoryEntity> createAdapter(Activity activity, List<WalletHistoryEntity> list) {
                return new WalletHistoryAdapter(activity, list);
            }

            @Override
            protected RecyclerView.ItemDecoration createItemDecoration() {
                return new ListDividerDecoration(RefreshRechargeActivity.this.activity, 1);
            }
        };
        // Forwards to the default handler and adds nothing, so tapping an entry triggers no screen
        // change here.
        listPresenter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
            }
        });
        listPresenter.setLoadCallback(new ListLoadCallback(true) {
            @Override
            public ResBaseList onFirstPage(ResBaseList data) {
                // The cast assumes the first-page response is a ResRechargeRecord; any other
                // ResBaseList subclass throws a ClassCastException here.
                ResRechargeRecord record = (ResRechargeRecord) data;

                // Each total is written only when non-empty. For example, rechargetotal "" with
                // consumetotal "12.5" updates only the consume text and leaves the recharge text
                // as it was.
                if (!TextUtils.isEmpty(record.rechargetotal)) {
                    txRechargeTotal.setText(MoneyUtil.formatMoney(record.rechargetotal));
                }

                if (!TextUtils.isEmpty(record.consumetotal)) {
                    txConsumeTotal.setText(MoneyUtil.formatMoney(record.consumetotal));
                }
                // The row is shown after any first page, even if both totals were empty.
                llChangeTotol.setVisibility(View.VISIBLE);
                // Returns the same object, so the list presenter goes on to use the response
                // unchanged.
                return data;
            }

            @Override
            public void onLoadResult(ResBaseList data) {
                // This override hides the totals row whenever it is called.
                llChangeTotol.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it finishes the activity.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * listPresenter is null if initData never ran, so release is called only when it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.release();
        }
    }
}
