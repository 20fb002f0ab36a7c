/*
 * Fills the activity's list and empty-view fields from the layout at construction and clears them
 * in unbind, which may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

/**
 * Binds the history list and its empty view by id; both must be in the layout.
 */
public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
    private FeedbackHistoryActivity target;

    @UiThread
    public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
        // Without a view argument, lookup starts at the window's decor view, so the activity's
        // content must be set before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message if the id is missing or
        // the view has the wrong type.
        target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_history_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
        target.mListNoDataView = Utils.findRequiredViewAsType(source, R.id.feedback_history_no_data, "field 'mListNoDataView'", ListNoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackHistoryActivity target = this.target;
        // A second unbind throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullToRefreshRecyclerView = null;
        target.mListNoDataView = null;
    }
}
