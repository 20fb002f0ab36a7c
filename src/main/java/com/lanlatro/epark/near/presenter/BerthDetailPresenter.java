/*
 * Requests one car park's or section's detail through BerthDetailModel and splits the answer into
 * view calls: the info, the discounts, the cost text or its absence, and the picture when there is
 * one. The cost detail is also kept in a field. getCostDetail can therefore return it later, with
 * a fixed fallback text before any answer arrives or when the text is empty.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.near.contract.BerthDetailContract;
import com.lanlatro.epark.near.model.BerthDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * Loads the detail of a car park or road section and hands its parts to the screen.
 */
public class BerthDetailPresenter extends BasePresenter<BerthDetailContract.BerthDetailView, BerthDetailModel> {
    /** The cost detail of the last answer, null before one. */
    private String costDetail;

    public BerthDetailPresenter(Activity activity, BerthDetailContract.BerthDetailView view, BerthDetailModel model) {
        super(activity, view, model);
    }

    public void loadBerthDetail(String id) {
        subscriptions.add(model.getParkInfo(id)
                .compose(RxTransformers.<ParkInfoModel>applySchedulers(true, view))
                .subscribe(new NetSubscriber<ParkInfoModel>(activity, view) {
                    @Override
                    protected void onSuccess(ParkInfoModel res) {
                        ParkInfoModel.DataEntity info = res.data;
                        // A null data part counts as having no cost detail. Nothing else is shown,
                        // and costDetail keeps its value from any earlier answer.
                        if (info == null) {
                            BerthDetailPresenter.this.view.showNoCostDetail();
                            return;
                        }
                        BerthDetailPresenter.this.view.showParkInfo(info);
                        // The discount list is passed unchecked, so the view has to accept null or
                        // an empty list.
                        BerthDetailPresenter.this.view.showDiscounts(info.discount);
                        // Stored before the emptiness check, so getCostDetail reflects this answer
                        // even when its text is empty.
                        costDetail = info.costdetail;
                        if (TextUtils.isEmpty(costDetail)) {
                            BerthDetailPresenter.this.view.showNoCostDetail();
                        } else {
                            BerthDetailPresenter.this.view.showCostText(costDetail);
                        }
                        // The picture loads only when its path is non-empty; picdomain is passed
                        // without a check.
                        if (!TextUtils.isEmpty(info.picpath)) {
                            BerthDetailPresenter.this.view.loadBerthPic(info.picdomain, info.picpath);
                        }
                    }
                }));
    }

    /**
     * 收费详情；尚无时为"暂无收费详情"
     */
    public CharSequence getCostDetail() {
        // For example, null or "" gives 暂无收费详情, while "2元/小时" is returned unchanged.
        return TextUtils.isEmpty(costDetail) ? "暂无收费详情" : costDetail;
    }
}
