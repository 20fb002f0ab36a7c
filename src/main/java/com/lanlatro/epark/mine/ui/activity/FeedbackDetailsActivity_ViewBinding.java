/*
 * Binds the five views of the feedback detail screen, which hold the user's content and time and
 * the reply block with its content and time, into fields of the activity, and nulls them again on
 * unbind. Every lookup is required, so the layout must contain each id, and unbind may be called
 * only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.pub.lintong.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
    private FeedbackDetailsActivity target;

    @UiThread
    public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
        // The decor view is used as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
        this.target = target;

        target.mSelfContent = Utils.findRequiredViewAsType(source, R.id.feedback_details_self_content, "field 'mSelfContent'", TextView.class);
        target.mSelfTime = Utils.findRequiredViewAsType(source, R.id.feedback_details_self_time, "field 'mSelfTime'", TextView.class);
        // The reply container is bound as a plain View, since showFeedbackInfo only changes its
        // visibility.
        target.mReplyLayout = Utils.findRequiredView(source, R.id.feedback_details_reply_layout, "field 'mReplyLayout'");
        target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.feedback_details_reply_content, "field 'mReplyContent'", TextView.class);
        target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.feedback_details_reply_time, "field 'mReplyTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDetailsActivity target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelfContent = null;
        target.mSelfTime = null;
        target.mReplyLayout = null;
        target.mReplyContent = null;
        target.mReplyTime = null;
    }
}
