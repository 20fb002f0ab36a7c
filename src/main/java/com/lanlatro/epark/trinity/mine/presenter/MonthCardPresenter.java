/*
 * Loads the user's month cards and passes the data list from the response to the view's
 * showMonthCards. Only success reaches the view here; failures are left to NetSubscriber's own
 * handling.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.api.MonthCardListApi;
import com.lanlatro.epark.trinity.mine.contract.MonthCardViews;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

/**
 * 月卡列表
 */
public class MonthCardPresenter extends BasePresenter<MonthCardViews.MonthCardListView, MonthCardListApi> {

    public MonthCardPresenter(Activity activity, MonthCardViews.MonthCardListView view, MonthCardListApi model) {
        super(activity, view, model);
    }

    public void requestMonthCardList() {
        subscriptions.add(model.getMonthCardList()
                .compose(RxTransformers.<ResMonthCardList>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResMonthCardList>(activity, view) {
                    @Override
                    protected void onSuccess(ResMonthCardList list) {
                        // list.data goes to the view unchanged, even when it is null or empty.
                        view.showMonthCards(list.data);
                    }
                }));
    }
}
