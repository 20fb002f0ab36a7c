/*
 * Looks up the five views RefreshRechargeActivity uses by id: the list, the empty view, the totals
 * row and the two total texts. It stores them in the activity's fields and nulls all five on
 * unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshRechargeActivity_ViewBinding implements Unbinder {
    private RefreshRechargeActivity target;

    @UiThread
    public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target) {
        // Lookups search the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshRechargeActivity_ViewBinding(RefreshRechargeActivity target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent or the view has a different type, with the
        // field name in the message.
        target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.recharge_refresh_no_data, "field 'emptyView'", ListNoDataView.class);
        // The totals row is bound as a plain View with no type check, since the activity only
        // toggles its visibility.
        target.llChangeTotol = Utils.findRequiredView(source, R.id.ll_recharge_total, "field 'llChangeTotol'");
        target.txRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tx_recharge, "field 'txRechargeTotal'", TextView.class);
        target.txConsumeTotal = Utils.findRequiredViewAsType(source, R.id.tx_consume, "field 'txConsumeTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshRechargeActivity target = this.target;
        // A repeated unbind throws here because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewRecharge = null;
        target.emptyView = null;
        target.llChangeTotol = null;
        target.txRechargeTotal = null;
        target.txConsumeTotal = null;
    }
}
