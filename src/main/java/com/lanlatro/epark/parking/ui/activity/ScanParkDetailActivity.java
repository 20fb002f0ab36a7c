/*
 * Shows the details of one scanned parking order and leads it toward payment. The order id, title
 * and a source flag arrive as intent extras. Each onResume asks ScanDetailPresenter for the detail
 * with an empty status, and the presenter answers through showDetail or showError, which switch
 * between the scroll content and the empty view. The pay button repeats the request with status
 * "1". When onPayDetail is called, a zero amount is paid at once through the PayPresenter;
 * otherwise PaySubActivity opens for a result, using the source flag as the request code, and
 * onActivityResult either closes this screen or hides the plate-binding hint.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.contract.ParkPayContract;
import com.lanlatro.epark.parking.contract.ScanDetailContract;
import com.lanlatro.epark.parking.model.PayApi;
import com.lanlatro.epark.parking.pay.PayPresenter;
import com.lanlatro.epark.parking.pay.ScanDetailPresenter;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.DialogHelper;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.ScanDetailPointView;

import java.math.BigDecimal;

/**
 * 扫码停车交易页面
 */
public class ScanParkDetailActivity extends BasisActivity<ScanDetailPresenter> implements View.OnClickListener, ParkPayContract.ParkPayView, ScanDetailContract.ScanDetailView {
    /**
     * Extra key for the title: start writes it and initIntentData reads it back, so both sides
     * depend on this one constant.
     */
    public static final String intentTitleKey = "INTENT_TITLE";

    @BindView(R.id.tx_scan_detail_money)
    TextView txScanDetailMoney;
    @BindView(R.id.tx_scan_detail_money_tip)
    TextView txScanDetailMoneyTip;
    @BindView(R.id.scan_user_money)
    LinearLayout userMoney;
    @BindView(R.id.scan_ponit_one)
    ScanDetailPointView scanPonitOne;
    @BindView(R.id.scan_ponit_two)
    ScanDetailPointView scanPonitTwo;
    @BindView(R.id.scan_ponit_three)
    ScanDetailPointView scanPonitThree;
    @BindView(R.id.scan_ponit_four)
    ScanDetailPointView scanPonitFour;
    @BindView(R.id.tx_plate_num)
    TextView txPlateNum;
    /** 车辆类型*/
    @BindView(R.id.tx_plate_type)
    TextView txPlateType;

    /** 绑定车牌状态提示*/
    @BindView(R.id.tx_plate_bind_state)
    TextView txPlateBindState;
    /** 停车位置*/
    @BindView(R.id.tx_park_order_loc)
    TextView txOrderLoc;
    @BindView(R.id.tx_park_order_employee)
    TextView txOrderEmployee;
    @BindView(R.id.scan_detail_no_data)
    ListNoDataView emptyView;
    @BindView(R.id.scan_detail_scroll_view)
    ScrollView scScanDetail;
    @BindView(R.id.tx_order_going_tips)
    TextView txOderGoTips;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.btn_scan_detail_submit)
    Button btnScanDetailSubmit;
    private String title;
    private String orderId;
    /**
     * Source flag from the intent, 4 when the extra is absent. It picks the sub state sent with
     * every detail request, allows the bind hint only when it equals 4, and becomes the request
     * code for PaySubActivity.
     */
    int fromFlag ;
    public static void start(Context context, String orderId, String title,int fromFlag) {
        Intent intent = new Intent(context, Subclass.resolve(ScanParkDetailActivity.class));
        // These extra keys must match the ones read in initIntentData; a mismatch leaves the field
        // null or at the default of 4.
        intent.putExtra("orderid", orderId);
        intent.putExtra(intentTitleKey, title);
        intent.putExtra("INTENT_FROM_FLAG",fromFlag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_park_detail;
    }

    @Override
    public void initPresenter() {
        // The PayPresenter is registered through addPresenter and also handed to the detail
        // presenter, so startPayPage can reach it later through getPayPresenter.
        presenter =new ScanDetailPresenter(activity,this,new ParkingApiService());
        PayPresenter payPresenter =new PayPresenter(activity,this,new PayApi());
        addPresenter(payPresenter);
        presenter.setPayPresenter(payPresenter);
    }

    @Override
    protected void initIntentData() {
        title = activity.getIntent().getStringExtra(intentTitleKey);
        orderId = activity.getIntent().getStringExtra("orderid");
        fromFlag = activity.getIntent().getIntExtra("INTENT_FROM_FLAG", 4);
    }

    @Override
    public void initView() {
        // A null or empty title falls back to "订单详情".
        TitleBarHelper.initTitleBar(TextUtils.isEmpty(title)? "订单详情" : title,activity,this);
        // Until the first response arrives, both the content and the empty view are hidden.
        // setContentVisible(false) would show the empty view, so the next line hides it again.
        setContentVisible(false);
        emptyView.setVisibility(View.GONE);
        EventTracker.onEvent(activity, "onbehalf_detail");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the pay page, so the detail is fetched
        // again each time. The empty status marks a plain detail request, as opposed to "1" from
        // the pay button.
        requestPay(orderId, "",fromFlag);
    }

    /**
     * @param orderId 订单号
     */
    private void requestPay(String orderId, String status,int fromOrderFlag) {
        // The sub state sent to the presenter is derived from the source flag by
        // PayActivity.getSubState.
        String substate = PayActivity.getSubState(fromOrderFlag);
        presenter.requestDetail(orderId, status,substate);
    }

    @Override
    public void showDetail(ScanDetailEntity detailEntity) {
        txScanDetailMoney.setText(MoneyUtil.formatMoney(detailEntity.orderInfo.shouldpay));
        // The section name and berth code are joined with no separator.
        txOrderLoc.setText(detailEntity.orderInfo.secname + detailEntity.orderInfo.berthcode);
        txOrderEmployee.setText(detailEntity.orderInfo.username);
        txPlateNum.setText(detailEntity.orderInfo.carplate);

        String carType = detailEntity.orderInfo.getCarTypeName();
        // A null or empty car type hides the row instead of showing a blank label.
        if(carType != null && !carType.isEmpty()) {
            txPlateType.setText(carType);
            txPlateType.setVisibility(View.VISIBLE);
        }else {
            txPlateType.setVisibility(View.GONE);
        }


        // 只有扫码支付且车牌未绑定时显示绑定提示
        if (4 == fromFlag && 2 == detailEntity.orderInfo.isbind) {
            txPlateBindState.setVisibility(View.VISIBLE);
        } else {
            txPlateBindState.setVisibility(View.GONE);
        }
        //出入场信息
        scanPonitOne.setContent("车辆驶入");
        scanPonitOne.setTxTimeOne(DateDeserializer.formatDateTime(detailEntity.orderInfo.intime));
        scanPonitTwo.setContent("订单提交");
        scanPonitTwo.setTxTimeOne(DateDeserializer.formatDateTime(detailEntity.orderInfo.applytime));
        // billstate 1 means the car is still parked: point three shows the elapsed time, point
        // four is hidden and the ongoing tip shows. billstate 3 means the car has left: point
        // three shows the exit time and total duration, and point four asks for payment. Any other
        // value leaves points three and four untouched, yet the content is still shown.
        if (1 == detailEntity.orderInfo.billstate) {
            scanPonitThree.setContent("正在停车");
            // For example, a duration of "2小时" gives "已停：2小时", with only "2小时" coloured.
            SpannableString spannableString = buildStateText("已停", detailEntity.orderInfo.duration);
            scanPonitThree.setTxTimeOne(spannableString);
            scanPonitThree.setBottomVerLine(true);
            scanPonitFour.setVisibility(View.GONE);
            txOderGoTips.setVisibility(View.VISIBLE);
        } else if (3 == detailEntity.orderInfo.billstate) {
            txScanDetailMoneyTip.setVisibility(View.INVISIBLE);
            scanPonitThree.setContent("车辆离开");
            scanPonitThree.setPointState(true);
            String outTime = DateDeserializer.formatDateTime(detailEntity.orderInfo.outtime);
            SpannableString durationText = buildStateText("共停", detailEntity.orderInfo.duration);
            scanPonitThree.setTxTimes(outTime, durationText);
            scanPonitFour.setVisibility(View.VISIBLE);
            scanPonitFour.setContent("等待支付停车订单");
            scanPonitFour.setTxTimeOne("");
            scanPonitFour.setBottomVerLine(true);
            txOderGoTips.setVisibility(View.GONE);
        }

        setContentVisible(true);
    }

    @Override
    public void showError(ScanDetailEntity detailEntity, boolean isGoRecord) {

        // The empty view's button sends its clicks to onClick, where btn_empty_submit is handled
        // like the back button.
        emptyView.setButton(getString(R.string.warm_prompt_i_know), this);
        setContentVisible(false);
        // With no entity, isGoRecord chooses between the network message and the bad-data message.
        // With an entity, its own msg is shown, with a different image when billstate is 2.
        if (detailEntity == null) {
            emptyView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            if (isGoRecord) {
                emptyView.setContent("网络不给力");
            } else {
                emptyView.setContent("服务器返回数据异常");
            }

        } else {
            if (detailEntity.orderInfo != null && detailEntity.orderInfo.billstate == 2) {
                emptyView.setImg(R.drawable.scan_pay_ic_right_see);
            } else {
                emptyView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            }
            emptyView.setContent(detailEntity.msg);
        }
    }

    @Override
    public void hidePlateBindState() {
        txPlateBindState.setVisibility(View.GONE);
    }

    /**
     * The scroll content and the submit bar are always shown together, and the empty view always
     * takes the opposite state.
     */
    public void setContentVisible(boolean visible) {
        scScanDetail.setVisibility(visible ? View.VISIBLE : View.GONE);
        llSubmit.setVisibility(visible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only three ids are bound here; btn_empty_submit reaches this method through
     * emptyView.setButton in showError.
     */
    @OnClick({R.id.back_btn, R.id.tx_plate_bind_state, R.id.btn_scan_detail_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn://Title 返回键
            case R.id.btn_empty_submit:
                goBack();
                break;
            case R.id.btn_scan_detail_submit:
                //支付
                EventTracker.onEvent(activity, "onbehalf_paynow");
                // Status "1" asks the presenter for the detail used for payment, which comes back
                // through onPayDetail.
                requestPay(orderId, "1",fromFlag);
                break;
            case R.id.tx_plate_bind_state:
                // Reads the plate from the presenter's stored entity, so it depends on a detail
                // having been loaded; the hint is only made visible by showDetail. Confirming
                // calls presenter.bindPlate, while cancelling passes no callback.
                showDialog(buildBindTip("绑定车牌号 ", presenter.getDetailEntity().orderInfo.carplate+"\nAPP上可随时查看计时计费信息"),"绑定车牌", new DialogHelper.ArrearsCallback() {
                    @Override
                    public void onClick() {
                        presenter.bindPlate();
                    }
                }, null, true, "立即绑定", "取消");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the presenter instead of finishing this activity directly.
        goBack();
    }

    /**
     * 返回的处理
     */
    private void goBack() {
        presenter.onBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 4 and 5 come from startPayPage, which passes fromFlag as the request code,
        // so an OK result from the pay page closes this screen. Code 6 with OK only hides the bind
        // hint.
        if (resultCode == RESULT_OK &&(requestCode == 4 || requestCode == 5)) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            hidePlateBindState();
        }
    }

    @Override
    public void onMoneyChanged(Double money) {

    }

    @Override
    public void onPayDetail(ScanDetailEntity detailEntity) {
        startPayPage(detailEntity, title,fromFlag);
    }

    /**
     * Colours the text from just after the last space up to "APP". With the bind content, which
     * has no space of its own, the span covers the plate and the newline. The content must contain
     * "APP", otherwise indexOf returns -1 and the span range is invalid.
     */
    private SpannableString buildBindTip(String label, String content) {
        String text = label + " " + content;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_theme_02)),
                text.lastIndexOf(" ") + 1, text.indexOf("APP"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    /**
     * Colours everything after the last full-width colon. If the content itself contains "：", only
     * the part after its last one is coloured.
     */
    public SpannableString buildStateText(String label,String content){
        String text = label+"："+content;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_theme_02)),
                text.lastIndexOf("：") + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 跳转到支付界面
     */
    public void startPayPage(ScanDetailEntity detailEntity, String payTitle,int fromFlag) {

        Intent intent = new Intent(activity, PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", fromFlag);
        intent.putExtra("INTENT_ENTITY_FLAG", detailEntity.orderInfo);
        // The payment name is the title, or "缴费" when empty, then "-" and the section name, for
        // example "缴费-" followed by the section name.
        intent.putExtra("INTENT_PAY_NAME_TIPS_FLAG", (TextUtils.isEmpty(payTitle) ? "缴费" : payTitle).concat("-").concat(detailEntity.orderInfo.secname));
        // billstate 1 sets the back flag to true and billstate 3 sets it to false; any other state
        // leaves the extra unset.
        if (detailEntity.orderInfo != null && detailEntity.orderInfo.billstate == 1) {
            intent.putExtra("INTENT_BACK_STATE_FLAG", true);

            // 应付金额为 0 时直接支付，不进入支付页面
            if (new BigDecimal(detailEntity.orderInfo.shouldpay).compareTo(BigDecimal.ZERO) == 0) {
                String substate = PayActivity.getSubState(fromFlag);
                presenter.getPayPresenter().payWithRef(detailEntity.orderInfo.orderid, detailEntity.orderInfo.comid
                        , detailEntity.orderInfo.berthcode
                        , substate, detailEntity.orderInfo.mebid
                        , "3", PayActivity.getSubState(fromFlag)
                        , detailEntity.orderInfo.carplate,detailEntity.orderInfo.applyduration,detailEntity.orderInfo.shouldpay,new MultiPayInfo(MultiPayInfo.TYPE_OWN));
                return;
            }
        } else if (detailEntity.orderInfo != null && detailEntity.orderInfo.billstate == 3) {
            intent.putExtra("INTENT_BACK_STATE_FLAG", false);
        }

        // fromFlag becomes the request code that onActivityResult checks against 4 and 5.
        activity.startActivityForResult(intent, fromFlag);
    }

}
