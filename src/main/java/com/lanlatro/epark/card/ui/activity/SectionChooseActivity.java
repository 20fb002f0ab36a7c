/*
 * Lists road sections from SectionListApi through a ListPresenter built in initView, with an empty
 * view and pull-to-refresh in both directions. It returns the tapped section to the caller.
 * createAdapter stores the adapter's list in sections, which the click listener reads by position,
 * so the tapped row and the returned section come from the same list. The presenter is released in
 * onDestroy.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.card.request.SectionListApi;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 选择路段: the sections that sell month cards (getSectionListByCantonid); the chosen one goes
 * back to CardApplyActivity as RESULT_OK with "data".
 */
public class SectionChooseActivity extends BasisActivity {
    /**
     * Created in initView and released in onDestroy, so onDestroy relies on initView having run.
     */
    private ListPresenter<CardSectionInfo> listPresenter;
    /**
     * The adapter's own data list, set by createAdapter and null until then.
     */
    private List<CardSectionInfo> sections;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_section_choose;
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("选择路段", this, null);
        ListNoDataView emptyView = (ListNoDataView) findViewById(R.id.section_no_data);
        // initNoDataView from the base activity prepares the empty view before it is handed to the
        // builder.
        initNoDataView(emptyView);
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder()
                .setView(this).setActivity(this).setEmptyView(emptyView)
                .setRefreshView((PullToRefreshRecyclerView) findViewById(R.id.section_list))
                .setMode(PullToRefreshBase.Mode.BOTH);
        listPresenter = new ListPresenter<CardSectionInfo>(builder) {
            @Override
            public BaseListPresenter createModel() {
                return new SectionListApi();
            }

            @Override
            public MultiItemTypeAdapter<CardSectionInfo> createAdapter(Activity activity, List<CardSectionInfo> data) {
                // Saved so the click listener reads the same list the adapter shows. If the
                // presenter makes a new adapter, this reference follows it.
                sections = data;
                return new MultiItemTypeAdapter<CardSectionInfo>(activity, data).addItemViewDelegate(new ItemViewDelegate<CardSectionInfo>() {
                    @Override
                    public int getItemViewLayoutId() {
                        return R.layout.item_pay_order;
                    }

                    @Override
                    public boolean isForViewType(CardSectionInfo item, int position) {
                        return true;
                    }

                    @Override
                    public void convert(ViewHolder holder, CardSectionInfo section, int position) {
                        holder.setText(R.id.tv_order_plate, section.getSectionString());
                    }
                });
            }
        };
        listPresenter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // putExtra accepts a CardSectionInfo, so that type is Serializable or Parcelable.
                setResult(RESULT_OK, new Intent().putExtra("data", sections.get(position)));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still intact.
        listPresenter.release();
        super.onDestroy();
    }
}
