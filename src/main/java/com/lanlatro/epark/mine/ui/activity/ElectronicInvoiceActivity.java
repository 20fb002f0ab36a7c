/*
 * Lists invoice entities in a pull-to-refresh list. initList builds a ListPresenter whose
 * anonymous subclass supplies the model, adapter and divider. Its load callback keeps the
 * first-page result in listData; an item tap looks the entity up there and opens
 * ElectronicInvoiceAreaActivity with its canton id and name. The header's right text opens the
 * invoice record screen. Each onResume after the first refreshes the list with the same paramInfo,
 * and onDestroy releases the list helper.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.mine.adapter.ElectronicInvoiceAdapter;
import com.lanlatro.epark.mine.model.ElectronicInvoiceModel;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.callback.ListLoadCallback;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.decoration.ListDividerDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Des：开发票
 */
public class ElectronicInvoiceActivity extends BasisActivity<MvpPresenter> implements View.OnClickListener {

    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptrInvoice;

    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;

    @BindView(R.id.head_right_tv)
    TextView txHeadRight;

    /**
     * Shared paging parameters: passed to the ListPresenter when it is created and again to every
     * refresh in onResume.
     */
    private PtrParamInfo paramInfo;
    private ListPresenter<ResElectronicInvoiceEntity> listHelper;
    /**
     * Holds only the result given to onFirstPage; openArea indexes its data list by the tapped
     * position.
     */
    private ResBaseList<ResElectronicInvoiceEntity> listData;

    /**
     * Lets onResume skip the first call after creation and refresh only on later resumes, such as
     * on coming back from a pushed screen.
     */
    private boolean hasResumed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_electronic_invoice_group;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("开具发票",this, true, this);
        txHeadRight.setText("开票记录");
        txHeadRight.setVisibility(View.VISIBLE);
        // Removes any icons from the right header text so only the label shows.
        txHeadRight.setCompoundDrawables(null,null,null,null);
        txHeadRight.setOnClickListener(this);
        initList();
    }

    private void initList() {
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder();
        paramInfo = new PtrParamInfo();
        // Pull-to-refresh works only from the top of the list.
        builder.setView(this).setActivity(activity).setRefreshView(ptrInvoice).setEmptyView(emptyView).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listHelper = new ListPresenter<ResElectronicInvoiceEntity>(builder, paramInfo) {
            @Override
            public BaseListPresenter createModel() {
                return new ElectronicInvoiceModel();
            }

            @Override
            public MultiItemTypeAdapter<ResElectronicInvoiceEntity> createAdapter(Activity activity, List<ResElectronicInvoiceEntity> datas) {
                return new ElectronicInvoiceAdapter(activity, datas);
            }

            @Override
            protected RecyclerView.ItemDecoration createItemDecoration() {
                return new ListDividerDecoration(ElectronicInvoiceActivity.this.activity, 1);
            }

        };
        listHelper.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, final int position) {
                super.onItemClick(v, holder, position);
                openArea(position);
            }

        });

        listHelper.setLoadCallback(new ListLoadCallback(true) {
            @Override
            public ResBaseList onFirstPage(ResBaseList result) {
                listData = result;
                // Stores the result, then leaves the return value to the default handling.
                return super.onFirstPage(result);
            }

            @Override
            public void onLoadResult(ResBaseList result) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasResumed is set after this check, so the first resume sees false and skips the
        // refresh.
        if (hasResumed) {
            listHelper.refresh(paramInfo);
        }
        hasResumed = true;
    }


    /**
     * 打开开具发票
     */
    private void openArea(int position) {
        // Positions past the stored first page are ignored: with 10 items in listData, a tap
        // reported at position 10 opens nothing.
        if (position < listData.data.size()) {
            ResElectronicInvoiceEntity entity = listData.data.get(position);
            Bundle bundle = new Bundle();
            // The canton id and name are sent under the keys "cantonid" and "cantonName".
            bundle.putSerializable("cantonid", entity.cantonid);
            bundle.putSerializable("cantonName", entity.cantonname);
            ActivityNavigator.start(activity, ElectronicInvoiceAreaActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                ElectronicInvoiceActivity.this.finish();
                break;
            case R.id.head_right_tv:
                ActivityNavigator.start(activity, ElectronicInvoiceRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, in which case release is skipped.
        if (listHelper != null) {
            listHelper.release();
        }
    }
}
