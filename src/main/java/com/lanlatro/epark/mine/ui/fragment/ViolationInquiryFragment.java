/*
 * Lists the violation records of one plate page by page, using an anonymous ListPresenter. The
 * presenter is wired to the pull-to-refresh view, the empty view and a ViolationInquiryModel
 * chosen by the isArrears argument. The fragment supplies only the query parameters, the model and
 * the row binding; fetching pages and switching to the empty view are done inside ListPresenter.
 * The presenter is created in initView and released in onDestroy.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.lanlatro.epark.mine.entity.ResViolationInfo;
import com.lanlatro.epark.mine.model.ViolationInquiryModel;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * One tab of the violation query: the violations and overtime records (argument "isArrears"
 * false) or the arrears (true) of the plate "carNum", from the server page by page. The empty
 * view shows when the plate has none.
 */
public class ViolationInquiryFragment extends BasisFragment<MvpPresenter> {
    /**
     * Still null when initView never ran, which is why onDestroy checks it before releasing.
     */
    private ListPresenter<ResViolationInfo> listPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_violation_inquiry;
    }

    @Override
    protected void initView(View view) {
        // A missing isArrears reads as false, which gives the violation list. The value is
        // captured by createModel, so the kind of model is fixed for this view.
        final boolean isArrears = getArguments().getBoolean("isArrears");
        PtrParamInfo params = new PtrParamInfo();
        // The plate is the only query field this fragment sets on the parameters.
        params.carPlate = getArguments().getString("carNum");
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder()
                .setView(this)
                .setActivity(mActivity)
                .setRefreshView((PullToRefreshRecyclerView) view.findViewById(R.id.ptr_violation))
                .setEmptyView((ListNoDataView) view.findViewById(R.id.violation_no_data));
        // createModel and createAdapter are callbacks for ListPresenter; this fragment never calls
        // them itself.
        listPresenter = new ListPresenter<ResViolationInfo>(builder, params) {
            @Override
            public BaseListPresenter createModel() {
                return new ViolationInquiryModel(isArrears);
            }

            @Override
            public MultiItemTypeAdapter<ResViolationInfo> createAdapter(Activity activity, List<ResViolationInfo> data) {
                return new MultiItemTypeAdapter<ResViolationInfo>(activity, data)
                        .addItemViewDelegate(new ItemViewDelegate<ResViolationInfo>() {
                            @Override
                            public int getItemViewLayoutId() {
                                return R.layout.item_violation;
                            }

                            @Override
                            public boolean isForViewType(ResViolationInfo item, int position) {
                                return true;
                            }

                            @Override
                            public void convert(ViewHolder holder, ResViolationInfo info, int position) {
                                holder.setText(R.id.tx_violation_content, info.content);
                                holder.setText(R.id.tx_violation_address, info.address);
                                holder.setText(R.id.tx_violation_time, info.time);
                                // money goes into rmb_zh as the server sent it, without the
                                // MoneyUtil formatting the coupon list applies.
                                holder.setText(R.id.tx_violation_money, getString(R.string.rmb_zh, info.money));
                            }
                        });
            }
        };
    }

    @Override
    public void onDestroy() {
        if (listPresenter != null) {
            listPresenter.release();
        }
        super.onDestroy();
    }
}
