/*
 * Extends the parking payment screen with two card payment types and a recharge path, using
 * ParkingPayPresenter backed by PayExtApi. handlePayData stores the chosen card from the bundle's
 * data entry, and a later confirmCardPay or retryCardPay pays with that stored card, so the
 * selection must come first. Any other type goes to the parent, except PAY_TYPE_NONE, which is
 * ignored.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.os.Bundle;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.model.PayExtApi;
import com.lanlatro.epark.parking.pay.ParkingPayPresenter;

import java.math.BigDecimal;

public class PaySubActivity extends PayActivity<ParkingPayPresenter> {

    /**
     * A parent pay type that used one of these values would be intercepted here instead of
     * reaching the parent.
     */
    public static final int PAY_TYPE_CARD = 134;
    public static final int PAY_TYPE_PLO_CARD = 135;
    public static final int PAY_TYPE_NONE = 136;

    private CardInfo cardInfo;
    private PloCardInfo ploCardInfo;

    @Override
    public void initPresenter() {
        presenter = new ParkingPayPresenter(this, this, new PayExtApi());
    }

    /**
     * 重写父类，加入充值接口
     */
    @Override
    protected void pay(ParamPayModel param) {
        // The recharge path runs only with a presenter and non-empty arrearId; otherwise the
        // parent's pay is used.
        if (presenter != null && arrearId != null && !arrearId.isEmpty()) {
            presenter.payRecharge(param, arrearId);
        } else {
            super.pay(param);
        }
    }

    @Override
    public void handlePayData(Bundle bundle, int payType, BigDecimal payBy) {
        if (PAY_TYPE_CARD == payType) {
            if (null != bundle) {
                cardInfo = (CardInfo) bundle.getSerializable("data");
            }
        } else if (PAY_TYPE_PLO_CARD == payType) {
            ploCardInfo = (PloCardInfo) bundle.getSerializable("data");
        } else if (PAY_TYPE_NONE != payType) {
            super.handlePayData(bundle, payType, payBy);
        }
        // The pay view is refreshed for every type, including PAY_TYPE_NONE.
        refreshPayView(false);
    }

    @Override
    protected void confirmCardPay(int payType, MultiPayInfo multiPayInfo, BigDecimal payBy) {

        if (PAY_TYPE_CARD == payType) {
            // payBy is sent as its String.valueOf text, so a BigDecimal of 12.50 goes out as
            // "12.50".
            presenter.payByCard(cardInfo, String.valueOf(payBy), multiPayInfo);
        } else if (PAY_TYPE_PLO_CARD == payType) {
            presenter.payByPloCard(ploCardInfo, String.valueOf(payBy), multiPayInfo);
        } else if (PAY_TYPE_NONE != payType) {
            super.confirmCardPay(payType, multiPayInfo, payBy);
        }
    }

    @Override
    protected void retryCardPay(int payType, MultiPayInfo multiPayInfo, BigDecimal payBy) {

        // Retry repeats the confirm dispatch with the same stored card.
        if (PAY_TYPE_CARD == payType) {
            presenter.payByCard(cardInfo, String.valueOf(payBy), multiPayInfo);
        } else if (PAY_TYPE_PLO_CARD == payType) {
            presenter.payByPloCard(ploCardInfo, String.valueOf(payBy), multiPayInfo);
        } else if (PAY_TYPE_NONE != payType) {
            super.retryCardPay(payType, multiPayInfo, payBy);
        }
    }

}
