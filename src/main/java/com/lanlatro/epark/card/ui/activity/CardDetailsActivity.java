/*
 * Shows one monthly card's holder, plate, section, type, validity and price, then leads the action
 * button toward payment or renewal according to a mode read from the intent. initIntentData reads
 * the mode and card id. initView hides the action widgets and asks presenter for the card, and the
 * loaded CardInfo comes back through showCardInfo, which fills the fields and picks the button
 * label, amount and tip visibility for the mode. A click sends the card to applyPresenter's
 * arrears check, whose answer arrives in showArrearsResult. That method either shows the arrears
 * dialog or reaches gotoPayOrRenew, in CONFIRM mode possibly after a date-change dialog. cardInfo
 * is the state these steps share, and it stays null until the first load returns.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.card.presenter.CardApplyPresenter;
import com.lanlatro.epark.card.presenter.CardDetailsPresenter;
import com.lanlatro.epark.card.request.CardArrearsApi;
import com.lanlatro.epark.card.request.MonthCardPayApi;
import com.lanlatro.epark.card.view.CardApplyContract;
import com.lanlatro.epark.card.view.CardDetailsView;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * Description：月卡详情
 */
public class CardDetailsActivity extends BasisActivity<CardDetailsPresenter> implements CardApplyContract.CardApplyView, CardDetailsView.CardInfoView {
    /**
     * Extra keys written by start and read back in initIntentData. The two must agree, or the
     * screen falls back to the default mode and closes for a null id.
     */
    private static final String PARAM_MODE = "code";
    private static final String PARAM_ID = "id";

    /**
     * Any mode value other than CONFIRM or RENEW takes the default branch in loadCardInfo,
     * showCardInfo and gotoPayOrRenew, so it behaves as TYPE_MONTH_CARD.
     */
    public static final int TYPE_MONTH_CARD = 0;        // 月卡详情
    public static final int TYPE_CONFIRM = 1;           // 确认信息
    public static final int TYPE_RENEW = 2;             // 续费详情

    private int mode;
    private String cardId;
    /**
     * Null until showCardInfo runs. onClick and gotoPayOrRenew read it, and a reload after a
     * declined date change replaces it.
     */
    private CardInfo cardInfo;

    /**
     * These views are filled in by CardDetailsActivity_ViewBinding from the matching ids and set
     * back to null when it unbinds.
     */
    @BindView(R.id.card_details_plate)
    TextView txPlate;
    @BindView(R.id.card_details_name)
    TextView txName;
    @BindView(R.id.card_details_phone)
    TextView txPhone;
    @BindView(R.id.card_details_idcard)
    TextView txIDCard;
    @BindView(R.id.card_details_section)
    TextView txSection;

    @BindView(R.id.card_details_type)
    TextView txType;
    @BindView(R.id.card_details_start_time)
    TextView txStartTime;
    @BindView(R.id.card_details_end_time)
    TextView txEndTime;

    @BindView(R.id.card_details_amount)
    TextView txAmount;
    @BindView(R.id.card_details_amount_layout)
    View layoutAmount;
    @BindView(R.id.card_details_tips)
    TextView txTips;
    @BindView(R.id.card_apply_ok)
    TextView txButton;

    private CardApplyPresenter applyPresenter;

    /**
     * code picks one of the TYPE_* modes. id must not be null, or the screen closes as
     * soon as it reads its extras.
     */
    public static void start(Context context, int code, String id) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra(PARAM_MODE, code);
        intent.putExtra(PARAM_ID, id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_details;
    }

    @Override
    public void initPresenter() {
        // presenter loads the card; applyPresenter runs the arrears check that has to pass before
        // paying or renewing.
        presenter = new CardDetailsPresenter(this, this, new MonthCardPayApi());
        applyPresenter = new CardApplyPresenter(this, this, new CardArrearsApi());
        addPresenter(applyPresenter);
    }

    @Override
    protected void initIntentData() {
        // A missing mode extra gives TYPE_MONTH_CARD, which is the default branch in every mode
        // switch.
        mode = getIntent().getIntExtra(PARAM_MODE, TYPE_MONTH_CARD);
        cardId = getIntent().getStringExtra(PARAM_ID);
        if (cardId == null) finish();
    }

    @Override
    public void initView() {
        // Button, tips and amount stay hidden until showCardInfo decides, per mode and per card,
        // which of them to show.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        loadCardInfo();
    }

    /**
     * CONFIRM and the default mode both fetch card details; only RENEW fetches renew details. This
     * also runs again when the user declines the date-change dialog, to refresh the data.
     */
    private void loadCardInfo() {
        switch (mode) {
            case TYPE_CONFIRM:
                TitleBarHelper.initTitleBar("确认信息", this, null);
                presenter.getCardDetails(cardId);
                break;
            case TYPE_RENEW:
                TitleBarHelper.initTitleBar("续费详情", this, null);
                presenter.getRenewDetails(cardId);
                break;
            default:
                TitleBarHelper.initTitleBar("月卡详情", this, null);
                presenter.getCardDetails(cardId);
                break;
        }
    }


    @Override
    public void showCardInfo(CardInfo entity) {
        // Kept for the click handler and for payment, which both use the card as last loaded.
        this.cardInfo = entity;

        txName.setText(entity.getRealname());
        txPlate.setText(entity.getCarnumber());
        txPhone.setText(entity.getMebtel());
        txIDCard.setText(entity.getIdentitynum());
        txSection.setText(entity.getSectionString());

        txType.setText(entity.getTypename());
        // Start and end times both go through DateDeserializer.formatDate, so they share one
        // display format.
        txStartTime.setText(DateDeserializer.formatDate(entity.getBegintime()));
        txEndTime.setText(DateDeserializer.formatDate(entity.getFinaltime()));

        // The total price is inserted into the rmb_zh string resource as its format argument.
        txAmount.setText(getResources().getString(R.string.rmb_zh, entity.getTotalprice()));


        // Example: in the default mode the button reads 续费, the amount row is hidden and the tips
        // show. CONFIRM and RENEW show the amount and hide the tips.
        switch (mode) {
            case TYPE_CONFIRM:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case TYPE_RENEW:
                txButton.setText("提交");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            default:
                txButton.setText("续费");
                layoutAmount.setVisibility(View.GONE);
                txTips.setVisibility(View.VISIBLE);
                break;
        }

        // A null or empty expiry text hides the tips in every mode. A non-empty text only replaces
        // the wording, so in CONFIRM and RENEW the tips stay hidden.
        String tip = entity.getExpireinfo();
        if (tip != null && !tip.isEmpty()) {
            txTips.setText(tip);
        } else {
            txTips.setVisibility(View.GONE);
        }

        // Whether any action is offered depends only on the card's isActionable flag, not on the
        // mode; onClick checks the same flag again before acting.
        txButton.setVisibility(entity.isActionable() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.card_apply_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_apply_ok: {
                // Without the arrears presenter, or when the card does not allow an action, the
                // click does nothing.
                if (applyPresenter == null || !cardInfo.isActionable()) return;

                // Only CONFIRM passes the card id into the arrears check.
                if (TYPE_CONFIRM == mode) {
                    applyPresenter.checkArrears(cardInfo.getCarnumber(), cardInfo.getCardtypeid(), cardInfo.getId());
                } else {
                    applyPresenter.checkArrears(cardInfo.getCarnumber(), cardInfo.getCardtypeid());
                }
                return;
            }
        }
    }

    @Override
    public void showArrearsResult(ArrearsResultInfo result, String plate) {
        // Arrears block payment and only show a dialog. Without arrears, CONFIRM may first need the
        // user to confirm a date change; other modes go straight on.
        if (!result.isArrear()) {
            if (TYPE_CONFIRM == mode) {
                if (result.isDateChange() && applyPresenter != null) {
                    // The first callback continues to payment. The second, used when the new dates
                    // are declined, reloads the card so the screen shows current data.
                    applyPresenter.showDateChangeDialog(result, new DialogHelper.ArrearsCallback() {
                        @Override
                        public void onClick() {
                            gotoPayOrRenew();
                        }
                    }, new DialogHelper.ArrearsCallback() {
                        @Override
                        public void onClick() {
                            loadCardInfo();
                        }
                    });
                } else {
                    gotoPayOrRenew();
                }
            } else {
                gotoPayOrRenew();
            }
        } else {
            if (applyPresenter != null) {
                // Arrears end the flow here, and no payment or renewal screen is opened.
                applyPresenter.showArrearsDialog(result);
            }
        }
    }

    /**
     * CONFIRM and RENEW open payment with totalprice and cardInfo serialized under "data", skipped
     * if no card has loaded. The default mode instead opens another copy of this screen in RENEW
     * mode with the same id, and this one stays open.
     */
    public void gotoPayOrRenew() {
        switch (mode) {
            case TYPE_CONFIRM:
                if (cardInfo != null) {
                    Bundle extra = new Bundle();
                    extra.putSerializable("data", cardInfo);
                    // Both paying modes build the same extras and call PaySubActivity the same
                    // way; only the title text differs between them.
                    PaySubActivity.start(CardDetailsActivity.this, PaySubActivity.PAY_TYPE_CARD, cardInfo.getTotalprice(),
                            "月卡办理", false, extra);
                }
                break;
            case TYPE_RENEW:
                if (cardInfo != null) {
                    Bundle extra = new Bundle();
                    extra.putSerializable("data", cardInfo);
                    PaySubActivity.start(CardDetailsActivity.this, PaySubActivity.PAY_TYPE_CARD, cardInfo.getTotalprice(),
                            "月卡续费", false, extra);
                }
                break;
            default:
                CardDetailsActivity.start(CardDetailsActivity.this, TYPE_RENEW, cardId);
                break;
        }
    }
}
