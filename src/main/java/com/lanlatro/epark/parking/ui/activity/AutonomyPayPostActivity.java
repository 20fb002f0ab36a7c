/*
 * Shows one parking order's charges and lets the user pay it, with an optional coupon and a
 * promotion dialog. The order id comes from the launching intent, and each resume or
 * pull-to-refresh asks AutonomyPayPresenter for it; the presenter answers through showOrderDetail
 * or showOrderError, which switch between the detail card and the empty view. The pay, coupon and
 * promotion presenters are registered with the activity and as children of the main presenter.
 * Coupon state (selected coupon, should-pay amount, usability) is read back from the main
 * presenter after each change. A coupon picked in the coupon list returns through onActivityResult
 * and is applied before the coupon views are redrawn.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.contract.CouponContract;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponActivity;
import com.lanlatro.epark.parking.contract.AutonomyPayContract;
import com.lanlatro.epark.parking.contract.ParkPayContract;
import com.lanlatro.epark.parking.model.PayApi;
import com.lanlatro.epark.parking.presenter.AutonomyPayPresenter;
import com.lanlatro.epark.parking.pay.PayPresenter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.contract.PromotionContract;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.dialog.PromotionDialog;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshScrollView;

import java.math.BigDecimal;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 *
 *@function 停车缴费页面
 */

public class AutonomyPayPostActivity extends BasisActivity<AutonomyPayPresenter>
        implements View.OnClickListener, CouponContract.CouponView, AutonomyPayContract.AutonomyPayView,
        ParkPayContract.ParkPayView, PromotionContract.IView {

    @BindView(R.id.tx_auto_berth)
    TextView txAutoBerth;
    @BindView(R.id.cardview_auto_detail)
    View cardView;
    @BindView(R.id.ptr_auto_scroll)
    PullToRefreshScrollView ptrAuto;
    @BindView(R.id.rl_auto_post_btn)
    View rlAutoResult;
    @BindView(R.id.list_no_data_auto_post)
    ListNoDataView emptyView;
    //优惠券整体根布局
    @BindView(R.id.item_coupon_operate_layout)
    View llCouponRoot;
    @BindView(R.id.tx_coupon_count)
    TextView txCouponCount;
    @BindView(R.id.tx_coupon_money)
    TextView txCouponMoney;
    @BindView(R.id.btn_atuo_pay)
    Button btnAtuoPay;
    @BindView(R.id.tx_auto_has_pay)
    TextView txAutoHasPay;
    @BindView(R.id.tx_auto_location)
    TextView txAutoLocation;
    @BindView(R.id.tx_auto_money)
    TextView txAutoMoney;
    @BindView(R.id.tx_auto_plate_num)
    TextView txAutoPlateNum;
    @BindView(R.id.tx_auto_should_pay)
    TextView txAutoShouldPay;
    @BindView(R.id.tx_auto_time_in)
    TextView txAutoTimeIn;
    @BindView(R.id.tx_auto_time_length)
    TextView tx_auto_time_length;
    @BindView(R.id.auto_rl_money)
    RelativeLayout autoRlMoney;
    @BindView(R.id.tx_has_pay_tip)
    TextView txHasPayTip;
    @BindView(R.id.tx_pay_tip)
    TextView txPayTip;
    @BindView(R.id.ll_pay_tip_icon)
    View ll_pay_tip_icon;
    @BindView(R.id.line_auto_time_in)
    View lineAutoTimeIn;
    @BindView(R.id.tx_has_pay_tip_title)
    TextView tx_has_pay_tip_title;
    @BindView(R.id.tx_auto_discount_rate)
    TextView txDiscountRate;//折扣率

    /**
     * Kept as a field so RxBus promotion events can be handed to it.
     */
    private PromotionPresenter promotionPresenter;
    /**
     * Replaced on every successful load; the coupon click reads the order id and section id from
     * it.
     */
    ScanDetailEntity scanDetail;

    /**
     * Taken from the "msgtips" extra; checkOrderEmpty replaces an empty value with a default
     * message.
     */
    private String msgTips;//无订单提示语
    private String orderId;

    /**
     * Only the first automatic load shows the loading indicator.
     */
    private boolean firstResume = true;
    /**
     * Cleared just before the coupon list opens, so the next onResume skips reloading the order;
     * onResume sets it back to true so only that one resume is skipped.
     */
    private boolean refreshOnResume = true;
    private CouponPresenter couponPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_autonomy_pay_post;
    }

    @Override
    public void initPresenter() {
        // The main presenter must exist before the child presenters are attached to it below.
        presenter = new AutonomyPayPresenter(activity, this, null);
        PayPresenter payPresenter = new PayPresenter(activity, this, new PayApi());
        addPresenter(payPresenter);
        presenter.addChildPresenter(payPresenter);
        couponPresenter = new CouponPresenter(activity, this, null);
        addPresenter(couponPresenter);
        presenter.addChildPresenter(couponPresenter);
        promotionPresenter = new PromotionPresenter(activity, this, new ParkingApiService());
        addPresenter(promotionPresenter);
        presenter.addChildPresenter(promotionPresenter);
        // Promotions are requested once, during setup; the result is shown through showPromotion.
        promotionPresenter.requestPromotion();
    }

    @Override
    protected void initData() {
        // May be null or empty; every load goes through checkOrderEmpty, which then shows the
        // empty view instead of querying.
        orderId = getIntent().getStringExtra("orderid");
        msgTips = getIntent().getStringExtra("msgtips");
        // A coupon passed in the launch intent is set on the presenter at start; the extra may be
        // absent, in which case null is set.
        applyCouponResult(getIntent());
        registerRxBus();
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("停车缴费", this, null);
        ptrAuto.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-to-refresh query runs without the loading indicator; the pull header is
                // closed later by setResultVisible or checkOrderEmpty.
                loadOrder(orderId, "", false);
            }
        });
        initCouponView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: first resume loads with the indicator, then firstResume becomes false; after a
        // coupon click refreshOnResume is false, so the return resume does not load and then
        // resets the flag.
        if (refreshOnResume)
            loadOrder(orderId, "", firstResume);
        refreshOnResume = true;
        if (firstResume)
            firstResume = false;
    }

    /**
     * clearAccount is "" for a plain query and "1" when sent from the pay button.
     */
    private void loadOrder(String orderid, String clearAccount, boolean showLoading) {
        if (checkOrderEmpty())
            return;
        presenter.queryOrder(orderid, clearAccount, "", showLoading);
    }

    /**
     * Returns true when there is no order id, after hiding the detail, showing msgTips (or the
     * default text) and closing the pull header, so queryOrder is never called without an id.
     */
    private boolean checkOrderEmpty() {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(orderId)) {
            setResultVisible(false);
            if (TextUtils.isEmpty(msgTips))
                msgTips = "暂无停车数据";
            emptyView.setContent(msgTips);
            ptrAuto.onRefreshComplete(false);
            isEmpty = true;
        }
        return isEmpty;
    }

    @OnClick({R.id.btn_atuo_pay})
    public void click(View view) {
        if (view.getId() == R.id.btn_atuo_pay) {
            // Paying sends the same order query with clearAccount "1" and the loading indicator
            // shown.
            loadOrder(orderId, "1", true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_coupon_money:
                if (presenter == null || couponPresenter == null) {
                    return;
                }
                // onActivityResult applies the returned coupon itself, so the order is not
                // reloaded on the way back.
                refreshOnResume = false;
                //跳转优惠券列表
                CouponActivity.startForResultWithOrder(activity, presenter.getShouldPay(), presenter.getCouponMoney().isEmpty() ? "" : presenter.getSelectedCoupon().couponno, scanDetail.orderInfo.orderid, scanDetail.orderInfo.sectionid);
                break;
        }
    }

    @Override
    public void showOrderDetail(ScanDetailEntity result) {//加载成功
        // Closes the pull header as successful and swaps the empty view for the detail card.
        setResultVisible(true);
        scanDetail = result;
        txAutoPlateNum.setText(result.orderInfo.carplate);
        txAutoMoney.setText(MoneyUtil.formatMoney(result.orderInfo.shouldpay).concat("元"));
        txAutoLocation.setText(result.orderInfo.secname);
        txAutoBerth.setText(result.orderInfo.berthcode);
        txAutoTimeIn.setText(DateDeserializer.formatDateTime(result.orderInfo.intime));
        txAutoHasPay.setText(MoneyUtil.formatMoney(result.orderInfo.actualpay).concat("元"));
        // The should-pay line is drawn from presenter values, not from result, so a chosen coupon
        // is reflected.
        updateShouldPay();
        tx_auto_time_length.setText(result.orderInfo.duration);
        updatePayButtons(result);
    }

    /**
     * When the order can still be paid, the pay button is shown. On the "xuzhou" flavor it is
     * enabled unless presenter.shouldDisablePay() is true; other flavors leave its enabled state
     * unchanged. The free-pay message goes to the tip row by the button when the order is payable,
     * and to the titled "paid" tip when it is not. An empty message in the payable case leaves the
     * tip row as it was.
     */
    public void updatePayButtons(ScanDetailEntity result) {
        if (result.orderInfo.isOrderCanContribute()) {
            btnAtuoPay.setVisibility(View.VISIBLE);
            if ("xuzhou".equals(AppConfig.FLAVOR)) {
                btnAtuoPay.setEnabled(true);
                if (presenter.shouldDisablePay()) {
                    btnAtuoPay.setEnabled(false);
                }
            }
            txHasPayTip.setVisibility(View.GONE);
            tx_has_pay_tip_title.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(result.orderInfo.freepaymessage)) {
                ll_pay_tip_icon.setVisibility(View.VISIBLE);
                txPayTip.setText(result.orderInfo.freepaymessage);
            }
        } else {
            btnAtuoPay.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(result.orderInfo.freepaymessage)) {
                tx_has_pay_tip_title.setVisibility(View.VISIBLE);
                txHasPayTip.setVisibility(View.VISIBLE);
                txHasPayTip.setText(result.orderInfo.freepaymessage);
            } else {
                txHasPayTip.setVisibility(View.GONE);
            }
            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }

    /**
     * Adds actualpay and shouldpay as BigDecimal, so no binary rounding occurs: "3.50" plus "2.00"
     * gives "5.50". It returns "" when either value is empty, and a non-numeric string throws
     * NumberFormatException.
     */
    private String totalPaid(ScanDetailEntity result) {
        String totalPaid = "";
        if (!TextUtils.isEmpty(result.orderInfo.actualpay)
                && !TextUtils.isEmpty(result.orderInfo.shouldpay)) {
            BigDecimal actualPaid = new BigDecimal(result.orderInfo.actualpay);
            BigDecimal shouldPay = new BigDecimal(result.orderInfo.shouldpay);
            totalPaid = actualPaid.add(shouldPay).toString();
        }
        return totalPaid;
    }


    @Override
    public void showOrderError(ScanDetailEntity result, boolean netError) {
        // Always hides the detail card and closes the pull header as failed before choosing the
        // message.
        setResultVisible(false);
        // With no result, the text depends only on netError; with a result, the server msg is
        // shown and is written back with a default when empty.
        if (result == null) {
            if (netError)
                emptyView.setContent("网络不给力");
            else
                emptyView.setContent("服务器返回数据异常");
        } else if (result.orderInfo != null && 2 == result.orderInfo.billstate) {
            if (TextUtils.isEmpty(result.msg))
                result.msg = "暂无停车数据";
            emptyView.setContent(result.msg);
        } else {
            if (TextUtils.isEmpty(result.msg))
                result.msg = "暂无停车数据";
            emptyView.setContent(result.msg);
        }
    }

    /**
     * Switches between the detail card plus button area and the empty view, and finishes the pull
     * refresh with the matching success flag.
     */
    private void setResultVisible(boolean visible) {
        if (visible) {
            ptrAuto.onRefreshComplete(true);
            cardView.setVisibility(View.VISIBLE);
            rlAutoResult.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            ptrAuto.onRefreshComplete(false);
            cardView.setVisibility(View.GONE);
            rlAutoResult.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ll_pay_tip_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDiscountCalculated() {
    }

    @Override
    public void showDiscountMoney(Double discountMoney) {
    }

    public void initCouponView() {
        // The coupon row is hidden for logged-out users and on the "xian" flavor; otherwise it
        // stays as laid out until the coupon list loads.
        if (!UserManager.getInstance().isLoggedIn()
                || "xian".equals(AppConfig.FLAVOR)) {
            setCouponVisible(false);
            return;
        }
    }

    @Override
    public void showCouponInfo(ParkingOrderInfoModel orderInfo, ResCouponEntity coupon) {

    }

    @Override
    public void onCouponListLoaded(boolean success, ResCouponList list) {
        if (UserManager.getInstance().isLoggedIn() && !"xian".equals(AppConfig.FLAVOR)) {
            // Fills "%s张可用" with the usable count, so 3 gives "3张可用"; list must be non-null here.
            txCouponCount.setText(String.format("%s张可用", list.usablecount));
            txCouponCount.setVisibility(View.VISIBLE);
            refreshCoupon();
        } else {
            setCouponVisible(false);
        }
    }

    private void setCouponVisible(boolean visible) {
        llCouponRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * updateCouponButton runs last because, when coupons cannot be used, it clears the text that
     * updateCouponMoney has just set.
     */
    private void refreshCoupon() {
        updateCouponMoney();
        updateShouldPay();
        updateCouponButton();
    }

    /**
     * 更新"使用优惠券"按钮的文字和点击状态
     */
    private void updateCouponButton() {
        // When coupons cannot be used, the amount text, click handler and count are removed;
        // otherwise clicks go to onClick.
        if (!presenter.canUseCoupon()) {
            txCouponMoney.setText("");
            txCouponMoney.setOnClickListener(null);
            txCouponCount.setVisibility(View.GONE);
            return;
        } else {
            txCouponMoney.setOnClickListener(this);
        }
    }

    private void updateCouponMoney() {
        String money = presenter.getCouponMoney();
        // There are three states: no usable coupon shows "无可用", usable but none chosen shows
        // "未使用", and a chosen coupon shows its amount with the selected state set.
        if (!presenter.hasUsableCoupon()) {
            txCouponMoney.setText("无可用");
            txCouponMoney.setSelected(false);
        } else if (TextUtils.isEmpty(money)) {
            txCouponMoney.setText("未使用");
            txCouponMoney.setSelected(false);
        } else {
            txCouponMoney.setText(money);
            txCouponMoney.setSelected(true);
        }
    }

    /**
     * 更新"应付金额"显示
     */
    private void updateShouldPay() {
        String shouldPay = getString(R.string.rmb_zh, MoneyUtil.formatMoney(presenter.getShouldPay()));
        txAutoShouldPay.setText(shouldPay);
        ScanDetailEntity model = presenter.getScanDetail();
        // Only on the "xian" flavor, and only for discount orders, is the discount rate shown and
        // the original amount struck out.
        if ("xian".equals(AppConfig.FLAVOR) && model != null
                && model.orderInfo != null && model.orderInfo.isDiscount()) {//折扣订单显示折扣率，并划掉原应付金额
            ResOrderInfo orderInfo = model.orderInfo;
            txDiscountRate.setText(getString(R.string.discount_rare, MoneyUtil.formatDiscountRate(orderInfo.discountrate)));
            txDiscountRate.setVisibility(View.VISIBLE);
            // Appends the order's original shouldpay in parentheses: if rmb_zh renders as "8.00元",
            // the text becomes "8.00元(10.00元)".
            shouldPay += ("(" + getString(R.string.rmb_zh, MoneyUtil.formatMoney(orderInfo.shouldpay)) + ")");
            SpannableString spannableString = new SpannableString(shouldPay);
            // The span runs from just after the first "(" to the first ")", exclusive, so it
            // covers "10.00元" in the example.
            spannableString.setSpan(new StrikethroughSpan(), shouldPay.indexOf("(") + 1, shouldPay.indexOf(")"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txAutoShouldPay.setText(spannableString);
        } else {
            txDiscountRate.setVisibility(View.GONE);
        }
    }

    //推广活动弹窗
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void onPromotionReceived(ResPromotionEntity promotion) {
        // Handles events posted with tag RX_FLAG_AUTO_PAY by passing the promotion and the shared
        // dialogHolder to the presenter.
        if (promotionPresenter != null)
            promotionPresenter.handleAutoPay(dialogHolder, promotion);
    }


    @Override
    public void showPromotion(ResPromotionEntity model) {
        // At most one promotion dialog is kept: nothing is shown while dialogHolder already holds
        // one.
        if (model != null && dialogHolder.getDialog() == null) {
            PromotionDialog dialog = PromotionDialog.create(activity, model);
            dialogHolder.setDialog(dialog);
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //使用优惠券
        if (requestCode == 7 && resultCode == RESULT_OK) {
            applyCouponResult(data);
            refreshCoupon();
        }
    }

    private void applyCouponResult(Intent data) {
        // data must be non-null; a missing coupon extra sets null on the presenter.
        ResCouponEntity coupon = (ResCouponEntity) data.getSerializableExtra(CouponActivity.RESULT_COUPON);
        presenter.setSelectedCoupon(coupon);
    }


}
