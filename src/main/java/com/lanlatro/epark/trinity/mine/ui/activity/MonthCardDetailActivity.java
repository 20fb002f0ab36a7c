/*
 * Shows the charge for applying for or renewing a month card and takes the user into payment.
 * Intent extras pick the mode: a monthcardid means renewal, otherwise it is a new card for the
 * given plate, card type and section. Charge info from the presenter lands in monthCardInfo
 * through showMonthCardInfo. The button then either pays an existing card id straight away or
 * first applies for a card, whose id comes back through onCardApplied to be paid and remembered in
 * appliedCardId.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.parking.contract.ParkPayContract;
import com.lanlatro.epark.parking.model.PayApi;
import com.lanlatro.epark.parking.pay.PayPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.api.MonthCardApi;
import com.lanlatro.epark.trinity.mine.contract.MonthCardDetailViews;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardDetailPresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.util.TitleBarHelper;

public class MonthCardDetailActivity extends BasisActivity<MonthCardDetailPresenter> implements ParkPayContract.ParkPayView, MonthCardDetailViews.DetailView {

    @BindView(R.id.head_title)
    TextView mTitle;
    @BindView(R.id.card_detail_unit_price)
    TextView mTextUnitPrice;
    @BindView(R.id.card_detail_count)
    TextView mTextCount;
    @BindView(R.id.card_detail_time_start)
    TextView mTextTimeStart;
    @BindView(R.id.card_detail_time_end)
    TextView mTextTimeEnd;
    @BindView(R.id.card_detail_amount)
    TextView mTextAmount;
    @BindView(R.id.btn_month_card)
    TextView mBtn;

    private String carNumber;
    private String monthCardId;// 续费指定的续费月卡id
    private String appliedCardId;// 已办理未缴费的月卡id，再次缴费时使用
    private String cardTypeId;
    private String sectionId;
    private String sectionName;

    /**
     * 月卡办理/续费相关信息
     */
    private ResMonthCardInfo monthCardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_card_detail;
    }

    @Override
    public void initPresenter() {
        // The PayPresenter is registered with the activity through addPresenter. It is also given
        // to the detail presenter, whose pay method startPayment calls.
        presenter = new MonthCardDetailPresenter(this, this, new MonthCardApi());
        PayPresenter payPresenter = new PayPresenter(this, this, new PayApi());
        addPresenter(payPresenter);
        presenter.setPayPresenter(payPresenter);
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        carNumber = intent.getStringExtra("carnumber");
        sectionName = intent.getStringExtra("sectionname");
        sectionId = intent.getStringExtra("sectionid");
        cardTypeId = intent.getStringExtra("cardtypeid");
        // monthCardId stays null when the extra is absent, and that null is what selects the
        // new-card path in every check below.
        monthCardId = intent.getStringExtra("monthcardid");
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar(monthCardId == null ? "办理月卡" : "续费月卡", this, null);
        // 更改 月卡/续费按钮
        if (monthCardId != null) {
            mBtn.setText("立即续费");

            FrameLayout.LayoutParams params;
            ViewGroup.LayoutParams layoutParams = mBtn.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                params = (FrameLayout.LayoutParams) layoutParams;
                params.gravity = Gravity.BOTTOM;
            }
        } else {
            mBtn.setText("立即办理");
        }
        // An optional monthcardinfo extra is shown at once, so the fields are filled before the
        // charge query returns.
        monthCardInfo = (ResMonthCardInfo) getIntent().getSerializableExtra("monthcardinfo");
        if (monthCardInfo != null) {
            showMonthCardInfo(monthCardInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume queries again with the current count, or 1 when nothing is loaded yet. For
        // example, passed-in info with number 3 asks for 3 cards.
        requestChargeInfo(monthCardInfo != null ? monthCardInfo.number : 1);
    }

    private void requestChargeInfo(int need) {
        // Without a card type no query is sent, and the screen keeps whatever info it already has.
        if (!TextUtils.isEmpty(cardTypeId)) {
            presenter.getChargeInfo(cardTypeId, monthCardId, need);
        }
    }

    private void submitPayment() {
        if (monthCardInfo == null) {
            return;
        }
        // A renewal id takes precedence over an applied one. In either case the stored shouldpay
        // is paid without creating a card.
        if (monthCardId != null || appliedCardId != null) {
            // 已办月卡直接缴费
            startPayment(monthCardInfo.shouldpay, monthCardId != null ? monthCardId : appliedCardId, sectionName);
        } else {
            // 先办卡获取id后在继续缴费
            if (TextUtils.isEmpty(carNumber) || TextUtils.isEmpty(cardTypeId)
                    || TextUtils.isEmpty(sectionId) || monthCardInfo.number <= 0) {
                return;
            }
            presenter.addMonthCard(carNumber, cardTypeId, sectionId, monthCardInfo.number);
        }
    }

    private void startPayment(String unpaid, String cardId, String sectionname) {
        // The description is the title view's current text, followed by "-" and the section name
        // when that is non-null. For example, title T and section S give "T-S".
        presenter.pay(unpaid, cardId, mTitle.getText().toString() + (sectionname != null ? "-" + sectionname : ""));
    }

    public void onAmountLoaded(Double amount) {
        // ParkPayContract.ParkPayView
    }

    @OnClick({R.id.btn_month_card})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_month_card:
                submitPayment();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMonthCardInfo(ResMonthCardInfo cardInfo) {
        // A null result is treated as a load failure: a message is shown and the activity
        // finishes.
        monthCardInfo = cardInfo;
        if (monthCardInfo != null) {
            mTextUnitPrice.setText(monthCardInfo.charge != null ? monthCardInfo.charge : "");
            mTextCount.setText(String.valueOf(monthCardInfo.number));
            mTextTimeStart.setText(monthCardInfo.stime != null ? monthCardInfo.stime : "");
            mTextTimeEnd.setText(monthCardInfo.etime != null ? monthCardInfo.etime : "");
            // shouldpay is put into the rmb_zh format, and a null value becomes an empty string so
            // the format never receives null.
            mTextAmount.setText(getResources().getString(R.string.rmb_zh,
                    monthCardInfo.shouldpay != null ? monthCardInfo.shouldpay : ""));
        } else {
            showMsg("月卡信息获取失败");
            finish();
        }
    }

    @Override
    public void onCardApplied(ResCardApplyResult result) {
        // 办理月卡成功后开始缴费; the card is kept so that another tap pays it instead of applying again.
        appliedCardId = result.monthcardid;
        // Pays the amount from the apply result, not monthCardInfo.shouldpay.
        startPayment(result.shouldpay, appliedCardId, sectionName);
    }
}
