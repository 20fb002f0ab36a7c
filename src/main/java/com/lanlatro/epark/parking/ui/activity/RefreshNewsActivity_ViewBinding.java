/*
 * Looks up the list view and empty view of RefreshNewsActivity by id and stores them in its
 * fields, then nulls those fields again on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshNewsActivity_ViewBinding implements Unbinder {
    private RefreshNewsActivity target;

    @UiThread
    public RefreshNewsActivity_ViewBinding(RefreshNewsActivity target) {
        // With no source view given, lookups search the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshNewsActivity_ViewBinding(RefreshNewsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the expected
        // type; the quoted field name appears in that error.
        target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_history_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_history_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshNewsActivity target = this.target;
        // Because target is nulled below, a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewPayOther = null;
        target.emptyView = null;
    }
}
