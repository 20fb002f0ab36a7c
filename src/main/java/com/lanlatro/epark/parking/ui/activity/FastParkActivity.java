/*
 * Runs the quick-park flow: a berth code from the intent or the text field is loaded, showBerth
 * stores the berth and requests the price for the checked time, showPrice stores that price, and
 * submit asks for confirmation before the presenter applies or renews. onOrderCreated then opens
 * AutonomyPayPostActivity with the new order id and closes this screen. The stored price is
 * cleared whenever the berth or the time changes, so submit never uses a price for another choice.
 * Renew mode needs park type 1 and an order id; it locks the berth field and sends the order id
 * with the price request.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.parking.contract.FastParkContract;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.parking.model.BerthApi;
import com.lanlatro.epark.parking.pay.FastParkPresenter;
import com.lanlatro.epark.parking.ui.widget.SecondConfirmDialog;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MoneyUtil;
import com.lanlatro.epark.util.TitleBarHelper;

/**
 * 快速停车: a berth's status, a prepaid time and its price; applying (or, with park type 1 and an
 * order, renewing) is confirmed in SecondConfirmDialog, and the order it makes is paid through
 * its detail (AutonomyPayPostActivity) on the pay page.
 */
public class FastParkActivity extends BasisActivity<FastParkPresenter>
        implements FastParkContract.FastParkView, View.OnClickListener {
    /** 续费 */
    public static final int PARK_TYPE_RENEW = 1;

    private EditText berthView;
    private TextView statusView;
    private TextView priceView;
    private RadioGroup timeGroup;
    /**
     * Only the intent's code; a code typed later goes straight to loadBerth and is not stored
     * here.
     */
    private String berthCode;
    private String orderId;
    /**
     * 0 when the extra is missing, which is never renew mode.
     */
    private int parkType;
    /**
     * The last berth answer; price stays null until showPrice answers for the current berth and
     * time.
     */
    private ResPark berth;
    private ResParkPrice price;
    private SecondConfirmDialog confirmDialog;

    /**
     * Used as builder().berthCode(..).parkType(..).orderId(..).start(activity); extras left unset
     * read back as null or 0.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** The extras of the screen: berth code, park type, order id. */
    public static class Builder {
        private final Intent intent = new Intent();

        public Builder berthCode(String berthCode) {
            intent.putExtra("berthcode", berthCode);
            return this;
        }

        public Builder parkType(int parkType) {
            intent.putExtra("parktype", parkType);
            return this;
        }

        public Builder orderId(String orderId) {
            intent.putExtra("orderid", orderId);
            return this;
        }

        public void start(Activity activity) {
            // The target class is set only at start, since the builder has no context before then.
            intent.setClass(activity, FastParkActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_park;
    }

    @Override
    protected void initIntentData() {
        berthCode = getIntent().getStringExtra("berthcode");
        parkType = getIntent().getIntExtra("parktype", 0);
        orderId = getIntent().getStringExtra("orderid");
    }

    @Override
    protected void initPresenter() {
        presenter = new FastParkPresenter(this, this, new BerthApi());
    }

    @Override
    protected void initView() {
        TitleBarHelper.initTitleBar(isRenew() ? "续费" : "快速停车", this, null);
        berthView = (EditText) findViewById(R.id.fast_park_berth);
        statusView = (TextView) findViewById(R.id.fast_park_status);
        priceView = (TextView) findViewById(R.id.fast_park_price);
        timeGroup = (RadioGroup) findViewById(R.id.fast_park_time);
        berthView.setText(berthCode);
        // In renew mode the berth comes from the order and cannot be edited.
        berthView.setEnabled(!isRenew());
        findViewById(R.id.fast_park_query).setOnClickListener(this);
        findViewById(R.id.fast_park_submit).setOnClickListener(this);
        // Every change of the checked time fetches a new price.
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                loadPrice();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a code nothing loads; the user has to type one and press query.
        if (!TextUtils.isEmpty(berthCode)) {
            presenter.loadBerth(berthCode);
        }
    }

    private boolean isRenew() {
        // Park type 1 alone is not enough; without an order id the screen acts as a new parking.
        return parkType == PARK_TYPE_RENEW && !TextUtils.isEmpty(orderId);
    }

    /** The chosen prepaid time in minutes (the tag of the checked button), 0 when none. */
    private int minutes() {
        View checked = findViewById(timeGroup.getCheckedRadioButtonId());
        // Each time button's tag must be a decimal string of minutes, e.g. tag "60" gives 60.
        return checked == null ? 0 : Integer.parseInt((String) checked.getTag());
    }

    private void loadPrice() {
        // Cleared before asking again, so submit refuses until a price for the new choice arrives.
        price = null;
        priceView.setText("");
        if (berth != null && minutes() > 0) {
            // A new parking sends "" as the order id; nothing is requested before a berth loads or
            // a time is checked.
            presenter.loadPrice(berth.berthcode, minutes(), isRenew() ? orderId : "", berth.comid);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fast_park_query) {
            // Trimmed, so a code of only spaces counts as empty and is refused.
            String code = berthView.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast("请输入泊位号");
            } else {
                presenter.loadBerth(code);
            }
        } else if (v.getId() == R.id.fast_park_submit) {
            // Both a loaded berth and a price for the current time are required.
            if (berth == null || price == null) {
                showToast("请选择泊位和停车时长");
                return;
            }
            confirmDialog = new SecondConfirmDialog(this);
            confirmDialog.show();
            // The dialog shows the berth code with the current time formatted by DateDeserializer.
            confirmDialog.showSecInfo(new ResParkSec(berth.berthcode, DateDeserializer.format(System.currentTimeMillis())));
            confirmDialog.setButtonListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    // minutes() is read again at confirm time, giving the button checked at that
                    // moment.
                    presenter.submit(berth.berthcode, minutes(), price.price, berth.comid, isRenew());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void showBerth(ResPark berth) {
        this.berth = berth;
        // berthstate "0" is shown as free and any other value as occupied.
        statusView.setText(berth.secname + " " + berth.berthcode + ("0".equals(berth.berthstate) ? " 空闲" : " 占用"));
        // Each new berth refetches the price, since it depends on the berth's code and comid.
        loadPrice();
    }

    @Override
    public void showPrice(ResParkPrice price) {
        this.price = price;
        priceView.setText(getString(R.string.rmb_zh, MoneyUtil.formatMoney(price.price)));
    }

    @Override
    public void onOrderCreated(String orderid) {
        Intent intent = new Intent(this, AutonomyPayPostActivity.class);
        intent.putExtra("orderid", orderid);
        startActivity(intent);
        // Finishing here means going back from the pay detail skips this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            // The dialog is dismissed and released before the activity is destroyed, so its window
            // does not outlive the activity.
            confirmDialog.releaseContext();
        }
        super.onDestroy();
    }
}
