/*
 * Drives the parking-space reservation flow: opening the apply page, checking and confirming a
 * reservation, submitting it, and showing or ending the current one. checkReserve stores the
 * place, car and time range in fields and, on success, asks the user to confirm; only the confirm
 * button calls submitReserve, which sends those stored values. Each request keeps its subscription
 * in the shared subscriptions list. The result dialog of a successful submit opens
 * ReservedCountActivity and closes this activity with RESULT_OK.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;
import com.lanlatro.epark.parking.contract.ReserveContract;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.model.ReserveApi;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedApplyActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedCountActivity;
import com.lanlatro.epark.publics.base.ApiSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.publics.helper.mvp.handler.ErrorCodeHandler;
import com.lanlatro.epark.util.ActivityNavigator;

import rx.Subscription;

public class ReservePresenter extends BasePresenter<ReserveContract.ReserveView, ReserveApi> {

    // 用于二次提交的记录暂存
    private String placeId;
    /**
     * Like placeId and timeRange, this is written only by checkReserve, before its request, and
     * read by submitReserve, so a later check overwrites what an earlier confirm dialog will
     * submit.
     */
    private String carNo;
    private String timeRange;

    public ReservePresenter(Activity activity, ReserveContract.ReserveView view, ReserveApi model) {
        super(activity, view, model);
    }

    /**
     * Does nothing for a null bean or an empty sectionid. On success the apply info goes to
     * ReservedApplyActivity in a Bundle under "data" with request code 10, and the current
     * activity finishes only when it is a RefreshReservedSearchActivity; a failure only shows a
     * toast.
     */
    public void openApplyPage(ResReservedStopInfo bean) {
        if (bean != null && !TextUtils.isEmpty(bean.sectionid)) {
            Subscription s = model.getApplyInfo(bean.sectionid)
                    .compose(ApiScheduler.getInstance(true, view))
                    .subscribe(new ApiSubscriber<ResReservedApplyInfo>(activity, view) {

                        @Override
                        protected void onSuccess(ResReservedApplyInfo o) {
                            onApplyInfo(o);
                        }

                        protected void onApplyInfo(ResReservedApplyInfo applyInfo) {
                            Bundle bn = new Bundle();
                            bn.putSerializable("data", applyInfo);
                            ActivityNavigator.start(activity, ReservedApplyActivity.class, bn, 10);
                            if (activity instanceof RefreshReservedSearchActivity) {
                                activity.finish();
                            }
                        }

                        @Override
                        protected void onApiFail(CommonException t) {
                            view.showToast(t.getMsg());
                        }
                    });
            subscriptions.add(s);
        }
    }

    /**
     * The values are stored before the request so the later confirm can submit them, though the
     * check itself sends only placeId. A failure is handed to ErrorCodeHandler in its default
     * mode, together with the response object.
     */
    public void checkReserve(String placeId, String carNo, String timeRange) {
        this.placeId = placeId;
        this.carNo = carNo;
        this.timeRange = timeRange;
        Subscription s = model.checkReserve(placeId)
                .compose(ApiScheduler.getInstance(true, view))
                .subscribe(new ApiSubscriber<ResReservedCheckInfo>(activity, view) {

                    @Override
                    protected void onSuccess(ResReservedCheckInfo o) {
                        onCheckInfo(o);
                    }

                    protected void onCheckInfo(ResReservedCheckInfo bean) {
                        // 确认预约
                        confirmReserve(bean);
                    }

                    @Override
                    protected void onApiFail(CommonException t) {
                        ErrorCodeHandler helper = new ErrorCodeHandler();
                        helper.handle(activity, view, t.getResObj(), helper.defaultMode);
                    }

                });
        subscriptions.add(s);
    }

    private void confirmReserve(ResReservedCheckInfo result) {
        // The daily limit comes from totaltimes; for totaltimes 3 the text reads 每天可预约3次，确认要预约吗？.
        // Only the confirm button has a callback, and the cancel button gets none.
        String msg = "每天可预约" + result.totaltimes + "次，确认要预约吗？";
        view.showConfirmDialog(msg, "预约车位",
                new DialogHelper.ArrearsCallback() {
                    @Override
                    public void onClick() {
                        submitReserve();
                    }
                },
                null,
                true, "确定", "取消");
    }

    /**
     * Public and without arguments, so it relies on the fields set by checkReserve. Success and
     * API failure both end in showReserveResult; the failure path reads its message from the
     * response object cast to ResReservedApplyResultInfo.
     */
    public void submitReserve() {
        Subscription s = model.applyReserve(placeId, carNo, timeRange)
                .compose(ApiScheduler.getInstance(true, view))
                .subscribe(new ApiSubscriber<ResReservedApplyResultInfo>(activity, view) {

                    @Override
                    protected void onSuccess(ResReservedApplyResultInfo o) {
                        onApplyResult(o);
                    }

                    protected void onApplyResult(ResReservedApplyResultInfo bean) {
                        showReserveResult(bean, true);
                    }

                    @Override
                    protected void onApiFail(CommonException t) {
                        showReserveResult((ResReservedApplyResultInfo) t.getResObj(), false);
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Both cases show the message with a 确认 button. Only on success does the button open
     * ReservedCountActivity with bookrecordid under "reserved_id", set RESULT_OK and finish the
     * activity; on failure the button does nothing.
     */
    private void showReserveResult(final ResReservedApplyResultInfo result, boolean success) {
        if (success) {
            view.showResultDialog(result.msg, "", "确认",
                    new DialogHelper.ArrearsCallback() {
                        @Override
                        public void onClick() {
                            Bundle bn = new Bundle();
                            bn.putString("reserved_id", result.bookrecordid);
                            ActivityNavigator.start(activity, ReservedCountActivity.class, bn);
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }, true, true);
        } else {
            view.showResultDialog(result.msg, "", "确认",
                    new DialogHelper.ArrearsCallback() {
                        @Override
                        public void onClick() {
                        }
                    }, true, false);
        }
    }

    /**
     * Shows the current reservation in the view; an API failure is silently ignored and leaves the
     * view as it was.
     */
    public void loadReserveDetail() {
        Subscription s = getCommonApi().getReservedDetail("")
                .compose(ApiScheduler.getInstance(true, view))
                .subscribe(new ApiSubscriber<ResReservedDetailInfo>(activity, view) {

                    @Override
                    protected void onSuccess(ResReservedDetailInfo o) {
                        onDetail(o);
                    }

                    protected void onDetail(ResReservedDetailInfo bean) {
                        view.showReserveDetail(bean);
                    }

                    @Override
                    protected void onApiFail(CommonException t) {
                    }
                });
        subscriptions.add(s);
    }

    /**
     * Ends a reservation, which frees its space, and loads the current ones again.
     */
    public void endReserve(String bookrecordid) {
        Subscription s = getCommonApi().endBerthBook(bookrecordid)
                .compose(ApiScheduler.getInstance(true, view))
                .subscribe(new ApiSubscriber<ResReservedDetailInfo>(activity, view) {

                    @Override
                    protected void onSuccess(ResReservedDetailInfo o) {
                        // The server message is shown before the reload; on an API failure only
                        // the message is shown and nothing is reloaded.
                        view.showToast(o.msg);
                        loadReserveDetail();
                    }

                    @Override
                    protected void onApiFail(CommonException t) {
                        view.showToast(t.getMsg());
                    }
                });
        subscriptions.add(s);
    }

}
