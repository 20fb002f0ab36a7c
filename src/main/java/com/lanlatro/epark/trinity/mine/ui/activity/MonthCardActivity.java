/*
 * Shows the user's month cards in a one-column list and opens MonthCardSectionActivity to start a
 * new card. The presenter is built with MonthCardListApi and asked for the list on every onResume,
 * so coming back from the purchase screens reloads it. The presenter answers through
 * showMonthCards, which replaces the list contents and switches between the recycler and the
 * no-data view.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.decoration.GridSpacingItemDecoration;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAdapter;
import com.lanlatro.epark.trinity.mine.api.MonthCardListApi;
import com.lanlatro.epark.trinity.mine.contract.MonthCardViews;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardPresenter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

public class MonthCardActivity extends BasisActivity<MonthCardPresenter> implements MonthCardViews.MonthCardListView {

    @BindView(R.id.month_card_no_data)
    ListNoDataView mListNoDataView;

    @BindView(R.id.month_card_recycler_view)
    RecyclerView mRecyclerView;

    private MonthCardAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list must be cleared and refilled in place
     * rather than reassigned. Otherwise the adapter would keep showing the old data.
     */
    private List<ResMonthCardInfo> monthCards = new ArrayList<ResMonthCardInfo>();

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_month_card;
    }

    @Override
    public void initPresenter() {
        presenter = new MonthCardPresenter(this, this, new MonthCardListApi());
    }

    @Override
    protected void initIntentData() {
        // initView sets this adapter on the RecyclerView, so it has to exist by then.
        adapter = new MonthCardAdapter(this, monthCards);
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("月卡", this, null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(9, 2, true, true));
        mRecyclerView.setAdapter(adapter);
        // Both views start hidden so that neither an empty list nor the no-data view shows before
        // the first result arrives.
        mRecyclerView.setVisibility(View.GONE);
        mListNoDataView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.requestMonthCardList();
    }

    @OnClick({R.id.btn_month_card})
    public void onViewClick(View view) {
        startActivity(new Intent(this, MonthCardSectionActivity.class));
    }

    @Override
    public void showMonthCards(List<ResMonthCardInfo> cards) {
        monthCards.clear();
        monthCards.addAll(cards);
        adapter.notifyDataSetChanged();
        // After each result exactly one of the two views is visible, and an empty list shows the
        // no-data view.
        if (!monthCards.isEmpty()) {
            mListNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mListNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
