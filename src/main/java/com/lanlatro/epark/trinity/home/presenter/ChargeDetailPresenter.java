package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.contract.ChargeDetailContract;
import com.lanlatro.epark.trinity.home.model.ChargeDetailModel;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;

import rx.Subscription;

/**
 * Starts charging on a pile (chaScansion with oparetype "2" and the pile's id); once started the
 * charging screen opens and this one closes with RESULT_OK.
 */
public class ChargeDetailPresenter extends BasePresenter<ChargeDetailContract.ChargeDetailView, ChargeDetailModel> {
    /** chaScansion: "1" looks a pile up by its number, "2" starts charging on it by its id. */
    public static final String OPARETYPE_QUERY = "1";
    public static final String OPARETYPE_START = "2";

    public ChargeDetailPresenter(Activity activity, ChargeDetailContract.ChargeDetailView view, ChargeDetailModel model) {
        super(activity, view, model);
    }

    public void applyCharge(String chargeid) {
        view.updateApplyButton("正在启动充电", false);
        Subscription s = model.scanChargePile(chargeid, OPARETYPE_START)
                .compose(RxTransformers.<ResChargePileInfo>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ResChargePileInfo>(activity, view) {
                    @Override
                    protected void onSuccess(ResChargePileInfo info) {
                        ChargingActivity.start(activity);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        super.onFail(e);
                        view.updateApplyButton("开始充电", true);
                    }
                });
        subscriptions.add(s);
    }
}
