/*
 * Shows one parking card's details in one of three modes chosen by the launching intent: plain
 * details, confirming a new card before paying, or renewing. initView hides the amount, tips and
 * button, then loadDetails sets the title and asks the detail presenter for the card. showCard
 * fills the views and reveals the parts the mode needs. Tapping the button starts an arrears check
 * through the second presenter. Its result arrives in showArrearsResult and leads to goToPay,
 * which opens the payment screen or, in details mode, relaunches this screen in renew mode.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.card.view.CardApplyContract;
import com.lanlatro.epark.card.view.PloCardContract;
import com.lanlatro.epark.card.request.CardArrearsApi;
import com.lanlatro.epark.card.request.PloCardDetailApi;
import com.lanlatro.epark.card.presenter.CardApplyPresenter;
import com.lanlatro.epark.card.presenter.CardDetailPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 说明：包月详情、确认信息 、包月充值
 */

public class PloCardDetailsActivity extends BasisActivity<CardDetailPresenter>
    implements CardApplyContract.CardApplyView, PloCardContract.PloCardView {
  /**
   * These are the mode values sent as the code extra; any value other than 1 or 2 is handled like
   * TYPE_MONTH_CARD in every switch below.
   */
  public static final int TYPE_MONTH_CARD = 0;// 包月详情
  public static final int TYPE_CONFIRM = 1;// 确认信息
  public static final int TYPE_RENEW = 2;// 包月续费

  private int mMode;
  private String mCardId;
  /**
   * Set by showCard when the details arrive, and read later by onClick and goToPay.
   */
  private PloCardInfo mCardInfo;

  @BindView(R.id.plo_card_park_name) TextView txParkName;

  @BindView(R.id.plo_card_details_name) TextView txName;
  @BindView(R.id.plo_card_details_plate) TextView txPlate;
  @BindView(R.id.plo_card_details_phone) TextView txPhone;
  @BindView(R.id.plo_card_details_idcard) TextView txIDCard;

  @BindView(R.id.plo_card_details_type) TextView txType;
  @BindView(R.id.plo_card_details_start_time) TextView txStartTime;
  @BindView(R.id.plo_card_details_end_time) TextView txEndTime;

  @BindView(R.id.plo_card_details_amount) TextView txAmount;
  @BindView(R.id.plo_card_details_amount_layout) View layoutAmount;
  @BindView(R.id.plo_card_details_tips) TextView txTips;

  @BindView(R.id.plo_card_ok) TextView txButton;
  private CardApplyPresenter mCardPresenter;

  /**
   * The caller picks the mode with code and the card with id; both travel as intent extras that
   * initIntentData reads back.
   */
  public static void start(Context context, int code, String id) {
    Intent intent = new Intent(context, PloCardDetailsActivity.class);
    intent.putExtra("code", code);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.cz_activity_plo_card_details;
  }

  @Override public void initPresenter() {
    presenter = new CardDetailPresenter(this, this, new PloCardDetailApi());
    // There are two presenters: presenter loads the card details, and mCardPresenter checks
    // arrears and shows the arrears and date dialogs.
    mCardPresenter = new CardApplyPresenter(this, this, new CardArrearsApi());
    addPresenter(mCardPresenter);
  }

  @Override protected void initIntentData() {
    // If the mode extra is missing, the screen falls back to details mode.
    mMode = getIntent().getIntExtra("code", TYPE_MONTH_CARD);
    mCardId = getIntent().getStringExtra("id");
    if (null == mCardId) {

    }
  }

  @Override public void initView() {
    // Everything that depends on the mode starts hidden, so nothing shows before showCard decides.
    txButton.setVisibility(View.GONE);
    txTips.setVisibility(View.GONE);
    layoutAmount.setVisibility(View.GONE);
    loadDetails();
  }

  private void loadDetails() {
    switch (mMode) {
      case TYPE_CONFIRM:
        TitleBarHelper.initTitleBar("确认信息", this, null);
        // The second argument is true only in renew mode; confirm and details request the card the
        // same way.
        presenter.getCardDetails(mCardId, false);
        break;
      case TYPE_RENEW:
        TitleBarHelper.initTitleBar("续费详情", this, null);
        presenter.getCardDetails(mCardId, true);
        break;
      case TYPE_MONTH_CARD:
      default:
        TitleBarHelper.initTitleBar("月卡详情", this, null);
        presenter.getCardDetails(mCardId, false);
        break;
    }
  }

  /**
   * Stores the card first, so that onClick and goToPay act on the card that is displayed.
   */
  @Override public void showCard(PloCardInfo cardInfo) {
    this.mCardInfo = cardInfo;

    txParkName.setText(cardInfo.getPloname());
    txName.setText(cardInfo.getRealname());
    txPlate.setText(cardInfo.getCarnumber());
    txPhone.setText(cardInfo.getMebtel());
    txIDCard.setText(cardInfo.getIdentitynum());
    txType.setText(cardInfo.getTypename());
    txStartTime.setText(DateDeserializer.formatDate(cardInfo.getBegintime()));
    txEndTime.setText(DateDeserializer.formatDate(cardInfo.getFinaltime()));
    // The price is formatted through the rmb_zh string resource.
    txAmount.setText(getResources().getString(R.string.rmb_zh, cardInfo.getTotalprice()));
    // Confirm and renew show the amount and hide the tips; details hides the amount and shows the
    // tips.
    switch (mMode) {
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
      case TYPE_MONTH_CARD:
      default:
        txButton.setText("续费");
        layoutAmount.setVisibility(View.GONE);
        txTips.setVisibility(View.VISIBLE);
        break;
    }
    // This runs after the mode switch, so a null or empty expiry text hides the tips even in
    // details mode; in confirm or renew it only sets text on a view that is already hidden.
    String expireinfo = cardInfo.getExpireinfo();
    if (null != expireinfo && !expireinfo.isEmpty()) {
      txTips.setText(expireinfo);
    } else {
      txTips.setVisibility(View.GONE);
    }
    // The button shows only for actionable cards, whatever label the mode gave it.
    txButton.setVisibility(cardInfo.isActionable() ? View.VISIBLE : View.GONE);
  }

  @OnClick({ R.id.plo_card_ok }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.plo_card_ok:
        // Taps act only when the stored card is actionable, which matches the visibility rule in
        // showCard.
        if (null != mCardPresenter && mCardInfo.isActionable()) {
          if (TYPE_CONFIRM == mMode) {
            // Confirm mode also sends the card id to the arrears check; the other modes check by
            // plate and card type only.
            mCardPresenter.checkArrearsWithCard(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid(),
                mCardInfo.getId());
          } else {
            mCardPresenter.checkArrears(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid());
          }
        }
        break;
    }
  }

  /**
   * Without arrears, confirm mode may first show a date-change dialog, where one callback pays and
   * the other reloads the details; the other modes pay at once. With arrears, the arrears dialog
   * is shown and payment does not start.
   */
  @Override public void showArrearsResult(ArrearsResultInfo result, String plate) {
    if (!result.isArrear()) {
      if (TYPE_CONFIRM == mMode) {
        if (result.isDateChange() && null != mCardPresenter) {
          mCardPresenter.showDateChangeDialog(result, new DialogHelper.ArrearsCallback() {
            @Override public void onClick() {
              goToPay();
            }
          }, new DialogHelper.ArrearsCallback() {
            @Override public void onClick() {
              // Fetches the card again, so showCard redraws the screen with the fresh data.
              loadDetails();
            }
          });
        } else {
          goToPay();
        }
      } else {
        goToPay();
      }
    } else {
      if (null != mCardPresenter) {
        mCardPresenter.showArrearsDialog(result);
      }
    }
  }

  /**
   * In both paying modes nothing happens if no card has loaded yet.
   */
  public void goToPay() {
    switch (mMode) {
      case TYPE_CONFIRM://去支付
        if (null != mCardInfo) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("data", mCardInfo);
          // Both paying modes send the whole card in the bundle with the same pay type; only the
          // title text differs.
          PaySubActivity.start(this, PaySubActivity.PAY_TYPE_PLO_CARD, mCardInfo.getTotalprice(), "月卡办理",
              false, bundle);
        }
        break;
      case TYPE_RENEW:
        if (null != mCardInfo) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("data", mCardInfo);
          PaySubActivity.start(this, PaySubActivity.PAY_TYPE_PLO_CARD, mCardInfo.getTotalprice(), "月卡续费",
              false, bundle);
        }
        break;
      case TYPE_MONTH_CARD:
      default:
        // Details mode does not pay; it opens a new copy of this screen in renew mode for the same
        // card id, and there the button leads to payment.
        start(this, TYPE_RENEW, mCardId);
        break;
    }
  }
}
