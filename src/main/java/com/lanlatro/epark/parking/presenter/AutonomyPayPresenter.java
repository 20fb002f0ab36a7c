/*
 * Loads the user's unpaid road parking order and either opens PaySubActivity with it or shows it
 * and asks a child CouponPresenter for coupons that fit its amount. The loaded order and the
 * picked coupon are kept here, and the amount left to pay and whether paying is disabled are
 * derived from them. queryOrder must succeed before the coupon figures mean anything: until then
 * getShouldPay answers "0". Children are registered through addChildPresenter, and the first
 * CouponPresenter among them is the one used.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponActivity;
import com.lanlatro.epark.parking.contract.AutonomyPayContract;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * The user's road parking order to pay (getTobePayiedOrderDetailById): shown, or with
 * clearAccount "1" handed to the pay page (INTENT_FROM_FLAG 4, the user's own order). The coupon
 * picked here comes off the amount shown and goes to the pay page. A null model uses
 * ParkingApiService.
 */
public class AutonomyPayPresenter extends BasePresenter<AutonomyPayContract.AutonomyPayView, ParkingApiService> {
    /**
     * Kept in the order they were added, duplicates included; only the first CouponPresenter here
     * is ever looked up.
     */
    private final List<MvpPresenter> children = new ArrayList<>();
    private ScanDetailEntity scanDetail;
    /**
     * Null means no coupon; set from outside by setSelectedCoupon and sent to the pay page when it
     * opens.
     */
    private ResCouponEntity selectedCoupon;

    public AutonomyPayPresenter(Activity activity, AutonomyPayContract.AutonomyPayView view, ParkingApiService model) {
        super(activity, view, model == null ? new ParkingApiService() : model);
    }

    /** A presenter of the same screen (pay, coupons, promotion). */
    public void addChildPresenter(MvpPresenter p) {
        children.add(p);
    }

    public void queryOrder(String orderid, final String clearAccount, String substate, boolean showLoading) {
        // showLoading decides whether the scheduler transformer shows the view's loading state
        // during the request.
        Subscription s = model.fetchUnpaidOrderDetail(orderid, clearAccount, substate, null)
                .compose(RxTransformers.<ScanDetailEntity>applySchedulers(showLoading, view))
                .subscribe(new NetSubscriber<ScanDetailEntity>(activity, view) {
                    @Override
                    protected void onSuccess(ScanDetailEntity entity) {
                        scanDetail = entity;
                        // With clearAccount "1" the pay page opens at once; the view never
                        // receives the detail and no coupons load.
                        if ("1".equals(clearAccount)) {
                            startPayPage(entity);
                            return;
                        }
                        view.showOrderDetail(entity);
                        CouponPresenter coupons = couponPresenter();
                        // Coupons load only with a CouponPresenter child and a signed-in user,
                        // using the order's amount, section and order id.
                        if (coupons != null && UserManager.getInstance().isLoggedIn()) {
                            coupons.loadCoupons(entity.orderInfo.shouldpay, entity.orderInfo.sectionid, entity.orderInfo.orderid);
                        }
                    }

                    @Override
                    protected void onApiFail(CommonException e) {
                        view.showOrderError((ScanDetailEntity) e.getResObj(), false);
                    }

                    @Override
                    protected void onApiError(CommonException e) {
                        view.showOrderError(null, true);
                    }
                });
        subscriptions.add(s);
    }

    private void startPayPage(ScanDetailEntity entity) {
        Intent intent = new Intent(activity, PaySubActivity.class);
        // Flag 4 tells the pay page where the order came from; the back-state extra is true only
        // when billstate is 1.
        intent.putExtra("INTENT_FROM_FLAG", 4);
        intent.putExtra("INTENT_ENTITY_FLAG", entity.orderInfo);
        intent.putExtra("INTENT_PAY_NAME_TIPS_FLAG", "停车缴费-".concat(entity.orderInfo.secname));
        intent.putExtra("INTENT_BACK_STATE_FLAG", entity.orderInfo.billstate == 1);
        // When no coupon was picked this puts a null extra, which the pay page reads back as no
        // coupon.
        intent.putExtra(CouponActivity.RESULT_COUPON, selectedCoupon);
        activity.startActivity(intent);
    }

    private CouponPresenter couponPresenter() {
        // Linear search over the children; null when none is a CouponPresenter.
        for (MvpPresenter p : children) {
            if (p instanceof CouponPresenter) {
                return (CouponPresenter) p;
            }
        }
        return null;
    }

    public ScanDetailEntity getScanDetail() {
        return scanDetail;
    }

    public ResCouponEntity getSelectedCoupon() {
        return selectedCoupon;
    }

    public void setSelectedCoupon(ResCouponEntity coupon) {
        selectedCoupon = coupon;
    }

    /** A signed-in user may use a coupon on an order that can be paid. */
    public boolean canUseCoupon() {
        return UserManager.getInstance().isLoggedIn() && scanDetail != null && scanDetail.orderInfo != null
                && scanDetail.orderInfo.isOrderCanContribute();
    }

    public boolean hasUsableCoupon() {
        CouponPresenter coupons = couponPresenter();
        // usablecount is only read once the coupon list has loaded; before that the answer is
        // false.
        return coupons != null && coupons.getCouponList() != null && coupons.getCouponList().usablecount > 0;
    }

    /** The picked coupon's value, "" when none is picked. */
    public String getCouponMoney() {
        return selectedCoupon == null ? "" : selectedCoupon.couponprice;
    }

    /** The order's amount less the picked coupon, not below 0. */
    public String getShouldPay() {
        if (scanDetail == null || scanDetail.orderInfo == null || TextUtils.isEmpty(scanDetail.orderInfo.shouldpay)) {
            return "0";
        }
        // Example: shouldpay "10.50" with a coupon of "3" gives "7.50"; shouldpay "5.00" with "8"
        // gives -3.00, clamped to "0".
        BigDecimal off = TextUtils.isEmpty(getCouponMoney()) ? BigDecimal.ZERO : new BigDecimal(getCouponMoney());
        return new BigDecimal(scanDetail.orderInfo.shouldpay).subtract(off).max(BigDecimal.ZERO).toPlainString();
    }

    /** Nothing is left to pay. */
    public boolean shouldDisablePay() {
        // compareTo ignores scale, so "0.00" counts as zero here where BigDecimal.equals would
        // not.
        return BigDecimal.ZERO.compareTo(new BigDecimal(getShouldPay())) == 0;
    }
}
