/*
 * Feedback menu screen with entries for making a complaint and viewing past feedback, plus an
 * unread badge. Callers use start, which passes a count of -1, or startWithCount. A count of -1
 * means no presenter is made and the badge stays hidden; any other count creates a
 * UserInfoPresenter, and every onResume asks it for user info, whose unread count then refreshes
 * the badge. initView draws the badge from unreadCount, which initPresenter reads from the intent,
 * so the passed count shows only if initPresenter runs first.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.main.contract.UserInfoContract;
import com.lanlatro.epark.trinity.main.presenter.UserInfoPresenter;
import com.lanlatro.epark.util.TitleBarHelper;

public class FeedbackActivity extends BasisActivity implements UserInfoContract.UserInfoView {

    @BindView(R.id.item_mine_striking)
    public TextView tvStriking;
    /**
     * -1 means no count was passed in.
     */
    private int unreadCount = -1;

    private UserInfoPresenter presenter;

    public static void start(Context context) {
        startWithCount(context, -1);
    }

    public static void startWithCount(Context context, int count) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("意见反馈", this, true, null);
        updateStrikingBadge(unreadCount);
    }

    @Override
    public void initPresenter() {
        unreadCount = getIntent().getIntExtra("count", -1);
        // A count of 0 still creates the presenter, so the badge can appear later when loaded user
        // info reports unread items.
        if (unreadCount > -1) {
            this.presenter = new UserInfoPresenter(this, this, null);
            addPresenter(presenter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            presenter.requestUserInfo();
        }
    }

    @OnClick({R.id.feedback_complaint, R.id.feedback_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.feedback_complaint:
                openComplaint();
                break;
            case R.id.feedback_history:
                openHistory();
                break;
        }
    }

    private void updateStrikingBadge(int count) {
        if (count > 0) {
            // Counts above 9 are capped in the text: 12 shows "9+", 5 shows "5"; 0 or less hides
            // the badge.
            tvStriking.setText(count > 9 ? "9+" : String.valueOf(count));
            tvStriking.setVisibility(View.VISIBLE);
        } else {
            tvStriking.setVisibility(View.GONE);
        }
    }

    protected void openComplaint() {
        ComplaintActivity.startWithTitle(this, "我要反馈");
    }

    protected void openHistory() {
        FeedbackHistoryActivity.start(this);
    }

    @Override
    public void onUserInfoLoaded(UserModel userinfo) {
        updateStrikingBadge(userinfo.getUnreadcnt());
    }

    /**
     * A failed load leaves the badge as it was.
     */
    @Override
    public void onUserInfoFailed(UserModel userinfo) {

    }
}
