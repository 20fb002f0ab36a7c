/*
 * Shows one finished parking order. initData reads a StopRecodeInfoNew from the launching intent,
 * and setupViews copies its location, times, billed duration and paid amount into the bound views.
 * setupViews always marks the order as completed. It builds an original-price note from shouldpay
 * and actualpay, and shows or hides the discount panel according to isDiscount(). setupViews
 * writes to the @BindView fields directly, so they must already be bound when it runs.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 订单详情 停车记录
 */


public class RecordRoadDetailActivity2 extends BasisActivity implements View.OnClickListener {
    /**
     * The record being shown. It is set once in initData and read throughout setupViews.
     */
    private StopRecodeInfoNew stopRecord;
    @BindView(R.id.stop_parktime)
    TextView stop_parktime;
    @BindView(R.id.stop_deinfo)
    TextView stop_deinfo;
    @BindView(R.id.stop_parklenth)
    TextView stop_parklenth;
    @BindView(R.id.stop_parktext)
    Button stop_parktext;
    @BindView(R.id.stop_listview)
    ListView stop_listview;
    @BindView(R.id.stop_liner)
    View bottomView;

    @BindView(R.id.park_end_time)
    TextView parkEndTime;
    @BindView(R.id.stopchild_status)
    TextView stopChildStatus;
    @BindView(R.id.item_stop_money)
    TextView payedStopMoney;


    @BindView(R.id.stop_one_paying)
    LinearLayout payingMoneyView;
    @BindView(R.id.stop_one_money_paying)
    TextView payingMoneyTx;
    @BindView(R.id.park_start_time)
    TextView parkStartTime;

    @BindView(R.id.park_plate_number_tx_count_desc)
    TextView txPlateNumDesc;
    @BindView(R.id.park_plate_number_tx)
    TextView txPlateNum;

    /**
     * 优惠信息
     */
    @BindView(R.id.txline_discount_tips)
    TextView txDiscount;
    @BindView(R.id.stop_discount_panel)
    View layoutDiscountPanel;
    @BindView(R.id.stop_price)
    TextView txPrice;
    @BindView(R.id.stop_discount_price)
    TextView txDiscountPrice;
    @BindView(R.id.stop_discount_rate)
    TextView txDiscountRate;


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details2;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Callers must put a StopRecodeInfoNew extra under the key "stopOneBean", because
        // setupViews dereferences it with no null check.
        stopRecord = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
        setupViews();
    }

    public void setupViews() {
        // The activity is handed over as the click listener, so title bar clicks arrive in
        // onClick.
        TitleBarHelper.initTitleBar("订单详情", this, true, this);
        findViewById(R.id.park_record_view).setVisibility(View.GONE);
        stop_parktext.setOnClickListener(this);
        payingMoneyView.setVisibility(View.GONE);
        // The location text is the area followed by the berth code in parentheses. For example,
        // area "A" and berth "12" give "A(12)".
        stop_deinfo.setText(stopRecord.parkingarea + "(" + stopRecord.berthcode + ")");
        stop_parklenth.setText(DurationFormatter.format(stopRecord.billduration));
        parkStartTime.setText(DateDeserializer.formatTime(stopRecord.intime));
        payedStopMoney.setText(MoneyUtil.formatMoney(stopRecord.actualpay));
        stop_parktime.setText(DateDeserializer.formatTime(stopRecord.billstart));
        parkEndTime.setText(DateDeserializer.formatTime(stopRecord.outtime));
        // The status is always completed, whatever the record's own fields hold.
        stopChildStatus.setText("已完成");
        findViewById(R.id.park_record_view).setVisibility(View.VISIBLE);

        // The note starts as the raw shouldpay string. It stays raw when shouldpay is empty, is
        // null, or already contains "元".
        String discount = stopRecord.shouldpay;
        if (!TextUtils.isEmpty(stopRecord.shouldpay) && !stopRecord.shouldpay.contains("元")) {
            // A bare amount is wrapped in a prefix and a unit. For example, shouldpay "10" becomes
            // "原价" plus the formatted 10 plus "元".
            discount = "原价" + MoneyUtil.formatMoney(stopRecord.shouldpay) + "元";
        }
        // String.valueOf makes this comparison null-safe. Two nulls match as "null", which clears
        // the note. Shouldpay "10" with actualpay "10" also clears it, while "10" with "8" keeps
        // it. Raw strings are compared, so "10" and "10.00" count as different.
        if (String.valueOf(stopRecord.shouldpay).equals(String.valueOf(stopRecord.actualpay)))
            discount = "";

        TitleBarHelper.showText(txDiscount, discount);
        // The panel follows isDiscount() alone, independently of the note above. When shown, it
        // fills the original price, rate and discounted price through formatted string resources.
        if (stopRecord.isDiscount()) {
            layoutDiscountPanel.setVisibility(View.VISIBLE);
            txPrice.setText(getString(R.string.rmb_zh, MoneyUtil.formatMoney(stopRecord.shouldpay)));
            txDiscountRate.setText(getString(R.string.discount_rare, MoneyUtil.formatDiscountRate(stopRecord.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MoneyUtil.formatMoney(stopRecord.discountprice)));
        } else {
            layoutDiscountPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only back_btn is acted on, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
