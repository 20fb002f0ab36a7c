/*
 * Shows one feedback item and its reply. initData reads the id extra; when it is missing the
 * screen shows an error toast and closes, otherwise the presenter asks for the details, which come
 * back through showFeedbackInfo. That method writes the user's content and the reply behind
 * colored prefixes and turns each time string into a long before formatting it. The reply block is
 * shown only when the item has been replied to.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.mine.contract.FeedbackDetailsContract;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.model.FeedbackDetailsModel;
import com.lanlatro.epark.mine.presenter.FeedbackDetailsPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.TitleBarHelper;

public class FeedbackDetailsActivity extends BasisActivity<FeedbackDetailsPresenter>
        implements FeedbackDetailsContract.FeedbackDetailsView {
    /**
     * Intent key for the feedback id; FeedbackHistoryActivity sets it when an item is tapped.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R.id.feedback_details_self_content)
    TextView mSelfContent;
    @BindView(R.id.feedback_details_self_time)
    TextView mSelfTime;
    @BindView(R.id.feedback_details_reply_layout)
    View mReplyLayout;
    @BindView(R.id.feedback_details_reply_content)
    TextView mReplyContent;
    @BindView(R.id.feedback_details_reply_time)
    TextView mReplyTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    public void initData() {
        super.initData();
        String id = getIntent().getStringExtra(EXTRA_ID);
        if (id == null) {
            showToast("数据错误");
            finish();
        } else {
            // presenter is made in initPresenter, so this works only if initPresenter has run
            // before initData.
            presenter.requestDetails(id);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new FeedbackDetailsPresenter(this, this, new FeedbackDetailsModel());
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("反馈详情", this, true, null);
    }

    @Override
    public void showFeedbackInfo(ResFeedbackInfo feedbackInfo) {
        setPrefixedText(mSelfContent, "我：", feedbackInfo.content != null ? feedbackInfo.content : "");
        // Stays 0 when the time string is empty or is not a number, so a bad value never stops the
        // screen from rendering.
        long addTime = 0;
        try {
            addTime = !TextUtils.isEmpty(feedbackInfo.addcomplainttime)
                    ? Long.parseLong(feedbackInfo.addcomplainttime) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSelfTime.setText(DateDeserializer.format(addTime));

        // The reply texts below are set even when the layout is hidden; only visibility depends on
        // isReplied.
        mReplyLayout.setVisibility(feedbackInfo.isReplied() ? View.VISIBLE : View.GONE);
        setPrefixedText(mReplyContent, "回复：", (feedbackInfo.compreplyinfo != null ? feedbackInfo.compreplyinfo : ""));
        long replyTime = 0;
        try {
            replyTime = !TextUtils.isEmpty(feedbackInfo.compreplytime)
                    ? Long.parseLong(feedbackInfo.compreplytime) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mReplyTime.setText(DateDeserializer.format(replyTime));
    }

    /**
     * Colors only the prefix range. Example: prefix "回复：" is 3 chars and content "ok", so chars 0
     * to 3 get the theme color and "ok" keeps the default. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge of the prefix uncolored.
     */
    private void setPrefixedText(TextView textView, String prefix, String content) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(prefix + content);
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.text_theme_01)),
                0, prefix.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(spannableString);
    }
}
