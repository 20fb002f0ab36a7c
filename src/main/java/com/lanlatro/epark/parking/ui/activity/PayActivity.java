package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.controls.FlagControlsSub;
import com.lanlatro.epark.configure.model.ItemInfo;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.ui.activity.CouponActivity;
import com.lanlatro.epark.parking.contract.ParkPayContract;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.model.PayApi;
import com.lanlatro.epark.parking.pay.PayPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付页面: the amount, the place, the wallet balance and the pay channels (the wallet, then the
 * channels of the configuration's "pay" items). The order to pay comes as "INTENT_ENTITY_FLAG"
 * (ResOrderInfo) from the order detail, or as an amount from {@link #start}. The presenter
 * routes the result by "INTENT_FROM_FLAG". An order may be paid with one of the user's coupons
 * (CouponActivity), whose value comes off the amount.
 *
 * @param <P> the pay presenter
 */
public class PayActivity<P extends PayPresenter> extends BasisActivity<P>
        implements ParkPayContract.ParkPayView, View.OnClickListener {

    TextView mPayMoneyTv;
    TextView mAddressTv;
    TextView mBalanceMoneyTv;
    View mBalanceRl;
    RecyclerView mRecyclerView;
    TextView mPayBtn;
    View llPyaCoundDown;
    CountdownView cvPay;
    TextView mCouponTv;

    /** 欠费线上缴费的订单号; PaySubActivity pays it through payRecharge when set */
    protected String arrearId;
    protected int payType;
    protected ResOrderInfo orderInfo;
    protected BigDecimal payBy;
    private ResCouponEntity coupon;
    private String payName;
    private Bundle payBundle;
    private final List<ItemInfo> channels = new ArrayList<>();
    private int selected;

    /**
     * @param payType   INTENT_FROM_FLAG (PaySubActivity.PAY_TYPE_CARD ...)
     * @param money     the amount
     * @param title     the name of the payment shown on the page
     * @param backState INTENT_BACK_STATE_FLAG
     * @param bundle    what the pay type needs (handlePayData)
     */
    public static void start(Context context, int payType, String money, String title, boolean backState, Bundle bundle) {
        Intent intent = new Intent(context, PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", payType);
        intent.putExtra("INTENT_PAY_MONEY", money);
        intent.putExtra("INTENT_PAY_NAME_TIPS_FLAG", title);
        intent.putExtra("INTENT_BACK_STATE_FLAG", backState);
        intent.putExtra("INTENT_PAY_BUNDLE", bundle);
        context.startActivity(intent);
    }

    /**
     * issubstitute of an order: "1" when paying for someone else (flag 5), else "0".
     */
    public static String getSubState(int fromFlag) {
        return 5 == fromFlag ? "1" : "0";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        payType = intent.getIntExtra("INTENT_FROM_FLAG", 3);
        orderInfo = (ResOrderInfo) intent.getSerializableExtra("INTENT_ENTITY_FLAG");
        payName = intent.getStringExtra("INTENT_PAY_NAME_TIPS_FLAG");
        payBundle = intent.getBundleExtra("INTENT_PAY_BUNDLE");
        // a coupon picked on the order's page, under the key the coupon list answers with
        coupon = (ResCouponEntity) intent.getSerializableExtra(CouponActivity.RESULT_COUPON);
        String money = orderInfo != null ? orderInfo.shouldpay : intent.getStringExtra("INTENT_PAY_MONEY");
        payBy = new BigDecimal(TextUtils.isEmpty(money) ? "0" : money);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter() {
        presenter = (P) new PayPresenter(this, this, new PayApi());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar("支付", this, null);
        mAddressTv.setText(payName);
        llPyaCoundDown.setVisibility(View.GONE);
        channels.addAll(ConfigureManager.getInstance().getItems(ConfigureManager.GROUP_PAY));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new ChannelAdapter());
        mPayBtn.setOnClickListener(this);
        mCouponTv = (TextView) findViewById(R.id.pay_coupon_tv);
        mCouponTv.setVisibility(orderInfo != null ? View.VISIBLE : View.GONE);
        mCouponTv.setOnClickListener(this);
        if (coupon != null) {
            orderInfo.couponno = coupon.couponno;
            mCouponTv.setText(coupon.title);
        }
        handlePayData(payBundle, payType, payBy);
    }

    @Override
    protected void initData() {
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.loadRechargeBalance();
        }
    }

    /**
     * Takes what the pay type brought in its bundle (an arrear's id as "arrearid"); the page shows
     * the amount afterwards.
     */
    public void handlePayData(Bundle bundle, int payType, BigDecimal payBy) {
        if (bundle != null) {
            arrearId = bundle.getString("arrearid");
        }
        refreshPayView(false);
    }

    protected void refreshPayView(boolean paying) {
        mPayMoneyTv.setText(getString(R.string.rmb_zh, MoneyUtil.formatMoney(getPayMoney())));
        mPayBtn.setEnabled(!paying);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_btn) {
            confirmCardPay(payType, new MultiPayInfo(channels.get(selected).getKey()), payBy);
        } else if (v.getId() == R.id.pay_coupon_tv) {
            CouponActivity.startForResultWithOrder(this, payBy.toPlainString(), coupon == null ? "" : coupon.couponno,
                    orderInfo.orderid, orderInfo.sectionid);
        }
    }

    /** The amount less the coupon's value, not below 0. */
    private String getPayMoney() {
        BigDecimal off = coupon == null ? BigDecimal.ZERO : new BigDecimal(coupon.couponprice);
        return payBy.subtract(off).max(BigDecimal.ZERO).toPlainString();
    }

    /**
     * Pays the order, or the arrear (arrearId), or else the amount as a top-up of the chosen
     * channel.
     */
    protected void confirmCardPay(int payType, MultiPayInfo multiPayInfo, BigDecimal payBy) {
        if (orderInfo != null && coupon != null) {
            // with a coupon: from the wallet as an unpaid order's payment, else through the channel
            if (MultiPayInfo.TYPE_OWN.equals(multiPayInfo.select_type)) {
                ParamPayModel param = new ParamPayModel(multiPayInfo, getPayMoney(), orderInfo.orderid, getSubState(payType));
                param.couponno = coupon.couponno;
                presenter.payByModel(param);
            } else {
                presenter.payThirdParty(orderInfo, getPayMoney(), multiPayInfo);
            }
        } else if (orderInfo != null) {
            String substate = getSubState(payType);
            presenter.payWithRef(orderInfo.orderid, orderInfo.comid, orderInfo.berthcode, substate,
                    orderInfo.mebid, "3", substate, orderInfo.carplate, orderInfo.applyduration,
                    orderInfo.shouldpay, multiPayInfo);
        } else if (arrearId != null && MultiPayInfo.TYPE_OWN.equals(multiPayInfo.select_type)) {
            // an arrear from the wallet
            presenter.payByModel(new ParamPayModel(multiPayInfo, payBy.toPlainString(), arrearId, "0"));
        } else {
            pay(new ParamPayModel(multiPayInfo, payBy.toPlainString(), "", "0"));
        }
    }

    protected void retryCardPay(int payType, MultiPayInfo multiPayInfo, BigDecimal payBy) {
        confirmCardPay(payType, multiPayInfo, payBy);
    }

    protected void pay(ParamPayModel param) {
        presenter.payMultiInfo(param);
    }

    /**
     * A coupon was picked (request 7); or the result page closed after the payment: this page goes
     * back with the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                coupon = (ResCouponEntity) data.getSerializableExtra(CouponActivity.RESULT_COUPON);
                orderInfo.couponno = coupon.couponno;
                mCouponTv.setText(coupon.title);
                refreshPayView(false);
            }
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showRechargeBalance(String balance) {
        mBalanceMoneyTv.setText(getString(R.string.rmb_zh, MoneyUtil.formatMoney(balance)));
    }

    /**
     * The channels; a tap selects one.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_channel, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(channels.get(position).getTitle());
            tv.setCompoundDrawablesWithIntrinsicBounds(new FlagControlsSub().getIconRes(channels.get(position).getKey()), 0, 0, 0);
            tv.setBackgroundColor(ContextCompat.getColor(tv.getContext(),
                    position == selected ? R.color.recharge_amount_selected_bg : R.color.recharge_amount_bg));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
