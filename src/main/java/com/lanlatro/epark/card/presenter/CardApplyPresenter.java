/*
 * Checks a plate's arrears through one of three CardArrearsApi requests. All three funnel into
 * check, which sends the result to the view together with the plate it was asked for. The two
 * dialog methods only display an answer already received, and both need the activity to be a
 * BasisActivity.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.card.request.CardArrearsApi;
import com.lanlatro.epark.card.view.CardApplyContract;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.DialogHelper;

import rx.Observable;
import rx.Subscription;

/**
 * 月卡欠费查询: the arrears of a plate before a card is applied for, paid or renewed, and the
 * dialogs for arrears and for a changed start date.
 */
public class CardApplyPresenter extends BasePresenter<CardApplyContract.CardApplyView, CardArrearsApi> {

    public CardApplyPresenter(Activity activity, CardApplyContract.CardApplyView view, CardArrearsApi model) {
        super(activity, view, model);
    }

    public void checkArrears(String plate, String typeid) {
        // This variant sends no card id; the two methods below add the card id and choose the road
        // or the car-park request.
        check(model.getArrears(plate, typeid), plate);
    }

    /**
     * 路边月卡(带卡id)
     */
    public void checkArrears(String plate, String typeid, String cardId) {
        check(model.getArrearsAndLimitRoad(plate, typeid, cardId), plate);
    }

    /**
     * 停车场月卡(带卡id)
     */
    public void checkArrearsWithCard(String plate, String typeid, String cardId) {
        check(model.getArrearsAndLimitPlo(plate, typeid, cardId), plate);
    }

    /**
     * plate is final so the subscriber can hand it back with the result, letting the view tell
     * which plate the answer belongs to.
     */
    private void check(Observable<ArrearsResultInfo> request, final String plate) {
        Subscription s = request
                .compose(RxTransformers.<ArrearsResultInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ArrearsResultInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ArrearsResultInfo info) {
                        view.showArrearsResult(info, plate);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Shows the server's msg with a single 我知道了 button and no callbacks. The cast throws
     * ClassCastException if the activity is not a BasisActivity.
     */
    public void showArrearsDialog(ArrearsResultInfo info) {
        ((BasisActivity) activity).showDialog(info.msg, "提示", null, null, true, "我知道了", "");
    }

    /**
     * Tells the user that the card's start date changed and shows the new end date from
     * getFinalTimeString. ok and cancel are passed in the same order as the 继续 and 取消 labels.
     */
    public void showDateChangeDialog(ArrearsResultInfo info, DialogHelper.ArrearsCallback ok, DialogHelper.ArrearsCallback cancel) {
        ((BasisActivity) activity).showDialog("月卡开始时间已变更，有效期至" + info.getFinalTimeString() + "，是否继续？",
                "提示", ok, cancel, false, "继续", "取消");
    }
}
