/*
 * Binds the unread badge of the feedback screen and sends taps on the complaint and history
 * entries to the activity's single onClick. Both listeners are debounced, and both clickable views
 * are kept in fields so unbind can remove the listeners. All lookups are required, and unbind may
 * be called only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept only so unbind can detach the listeners; the activity holds no fields for these two
     * views.
     */
    private View viewFeedbackComplaint;
    private View viewFeedbackHistory;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.tvStriking = Utils.findRequiredViewAsType(source, R.id.item_mine_striking, "field 'tvStriking'", TextView.class);
        // Both entries share target.onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.feedback_complaint, "method 'onClick'");
        viewFeedbackComplaint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_history, "method 'onClick'");
        viewFeedbackHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvStriking = null;

        // Removing the listeners stops the two views from keeping a reference to the activity.
        viewFeedbackComplaint.setOnClickListener(null);
        viewFeedbackComplaint = null;
        viewFeedbackHistory.setOnClickListener(null);
        viewFeedbackHistory = null;
    }
}
