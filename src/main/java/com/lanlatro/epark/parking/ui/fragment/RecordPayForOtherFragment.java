/*
 * Looks up the unpaid orders of a plate the user types, and lets them open one to pay it for
 * someone else. initView builds a list presenter over UnpayOrderApi that does not load on its own
 * and only refreshes by pulling down. Pressing the query button hands it the plate as a
 * PtrParamInfo. The adapter's list is kept in orders so a tapped row maps to its orderid. The
 * presenter is released when the view goes.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.model.UnpayOrderApi;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.callback.SimpleItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 代人缴费-路边: a plate is entered, its unpaid orders are listed (getUnpayOrdersByCarPlate), and a
 * tapped order opens its detail to pay it for the other (flag 5).
 */
public class RecordPayForOtherFragment extends BasisFragment implements View.OnClickListener {
    private EditText etPlate;
    private ListPresenter<ResOrderInfo> listPresenter;
    /** The rows the list shows (the presenter's list). */
    private List<ResOrderInfo> orders;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_for_other;
    }

    @Override
    protected void initView(View view) {
        etPlate = (EditText) view.findViewById(R.id.et_pay_other_plate);
        view.findViewById(R.id.btn_pay_other_query).setOnClickListener(this);
        ListNoDataView emptyView = (ListNoDataView) view.findViewById(R.id.pay_other_no_data);
        // The empty notice starts hidden, so no "no orders" text shows before the first query.
        emptyView.setVisibility(View.GONE);
        emptyView.setContent("该车牌暂无待缴订单");
        // With autoLoad off, nothing is fetched until onClick calls refresh; PULL_FROM_START
        // allows only pull-down refresh, with no pull-up paging.
        ListPresenter.ListHelperBuilder builder = new ListPresenter.ListHelperBuilder()
                .setView(this).setActivity(getActivity()).setEmptyView(emptyView)
                .setRefreshView((PullToRefreshRecyclerView) view.findViewById(R.id.pay_other_ptr_listview))
                .setAutoLoad(false).setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listPresenter = new ListPresenter<ResOrderInfo>(builder) {
            @Override
            public BaseListPresenter createModel() {
                return new UnpayOrderApi();
            }

            @Override
            public MultiItemTypeAdapter<ResOrderInfo> createAdapter(Activity activity, List<ResOrderInfo> data) {
                // The same list the adapter draws, kept so onItemClick can map a position to its
                // order.
                orders = data;
                return new MultiItemTypeAdapter<ResOrderInfo>(activity, data).addItemViewDelegate(new OrderDelegate());
            }
        };
        listPresenter.setOnItemClickListener(new SimpleItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                ScanParkDetailActivity.start(getActivity(), orders.get(position).orderid, "代人缴费", 5);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so a plate of only spaces counts as empty, shows the toast and
        // sends no request.
        String plate = etPlate.getText().toString().trim();
        if (plate.isEmpty()) {
            showToast("请输入车牌号");
            return;
        }
        PtrParamInfo params = new PtrParamInfo();
        // Only carPlate is set, and it is upper-cased, so "abc123" is queried as "ABC123".
        params.carPlate = plate.toUpperCase();
        listPresenter.refresh(params);
    }

    @Override
    public void onDestroyView() {
        // This presenter is not handed to addPresenter, so the base class would not release it; it
        // is released here, with the view it drives.
        listPresenter.release();
        super.onDestroyView();
    }

    private class OrderDelegate implements ItemViewDelegate<ResOrderInfo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_pay_order;
        }

        @Override
        public boolean isForViewType(ResOrderInfo item, int position) {
            // The only delegate, so every order uses item_pay_order.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ResOrderInfo order, int position) {
            holder.setText(R.id.tv_order_plate, order.carplate);
            // Two lines: section name and berth code joined by a space, then the entry time, e.g.
            // "North 012" above the intime value.
            holder.setText(R.id.tv_order_place, order.secname + " " + order.berthcode + "\n" + order.intime);
            holder.setText(R.id.tv_order_money, getString(R.string.rmb_zh, MoneyUtil.formatMoney(order.shouldpay)));
        }
    }
}
