/*
 * Looks up the list view and empty view of RefreshPayOtherHistoryRecordingActivity by id, stores
 * them in its fields, and nulls those fields on unbind.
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

public class RefreshPayOtherHistoryRecordingActivity_ViewBinding implements Unbinder {
    private RefreshPayOtherHistoryRecordingActivity target;

    @UiThread
    public RefreshPayOtherHistoryRecordingActivity_ViewBinding(RefreshPayOtherHistoryRecordingActivity target) {
        // Delegates to the two-argument constructor, searching the window's decor view, so the
        // layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefreshPayOtherHistoryRecordingActivity_ViewBinding(RefreshPayOtherHistoryRecordingActivity target, View source) {
        this.target = target;

        // Throws if the id is not in the layout or the view has another type; the quoted field
        // name appears in the error.
        target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_history_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_history_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshPayOtherHistoryRecordingActivity target = this.target;
        // The first unbind nulls target, so any later call fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewPayOther = null;
        target.emptyView = null;
    }
}
