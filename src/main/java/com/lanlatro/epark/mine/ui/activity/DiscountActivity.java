/*
 * Shows the user's discount campaign. initData asks the presenter to load it, and showDiscount,
 * the DiscountView callback, does four things: it stores the entity, marks the panel enabled or
 * expired by isDiscountValid, reformats the rate, and swaps between the panel and the no-data
 * view. onClick reads the stored entity, so a tap on the panel opens RegisterAgreementActivity
 * only after a valid result with a non-empty acturl has been shown, passing that URL as the "url"
 * extra.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.mine.contract.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.mine.presenter.DiscountPresenter;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.TitleBarHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 我的折扣活动
 */
public class DiscountActivity extends BasisActivity<DiscountPresenter> implements View.OnClickListener,DiscountContract.DiscountView{

    @BindView(R.id.list_no_data)
    View list_no_data;
    @BindView(R.id.layout_discount_panel)
    View layout_discount_panel;
    @BindView(R.id.iv_discount_valid)
    View iv_discount_valid;
    /**
     * Bound with an optional lookup, so this stays null when the layout has no such view;
     * showDiscount checks it before use.
     */
    @Nullable
    @BindView(R.id.tx_discount_rate)
    TextView tx_discount_rate;
    @BindView(R.id.tx_discount_name)
    TextView tx_discount_name;
    @BindView(R.id.tx_discount_time)
    TextView tx_discount_time;

    /**
     * Last entity passed to showDiscount that had both a name and an end time; null otherwise,
     * which makes taps on the panel do nothing.
     */
    private ResDiscountDataEntity discount;

    //初始化布局view
    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_discount;
    }

    @Override
    public void initPresenter() {
        // This activity fills both of the first two constructor parameters.
        presenter = new DiscountPresenter(this, this,new DiscountModel());
    }

    @Override
    protected void initData() {
        presenter.loadDiscount();
    }

    //初始化view
    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("我的折扣活动", this, true,this);
        // Guarded because this handler runs from initView.
        if (layout_discount_panel != null){
            layout_discount_panel.setOnClickListener(this);

        }
    }



    //实现OnClick接口
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                DiscountActivity.this.finish();
                break;
            case R.id.layout_discount_panel:
                // All four checks must pass; an expired campaign or a missing or empty acturl
                // leaves the tap without effect.
                if (discount != null && discount.isDiscountValid() &&
                        discount.acturl != null && !discount.acturl.isEmpty()){
                    Intent intent = new Intent(this, RegisterAgreementActivity.class);
                    intent.putExtra("url", discount.acturl);
                    startActivity(intent);
                }

                break;
        }

    }

    @Override
    public void showDiscount(ResDiscountDataEntity data) {
        // A result counts as data only with both actname and endtime; discountrate may still be
        // null here.
        boolean hasData = data != null && data.actname != null && data.endtime != null;
        // Cleared first so that an empty result also drops the previous entity, which onClick
        // would otherwise still act on.
        discount = null;
        if (hasData){
            discount = data;
            if (data.isDiscountValid()){
                layout_discount_panel.setEnabled(true);
                iv_discount_valid.setVisibility(View.INVISIBLE);
            }else {
                layout_discount_panel.setEnabled(false);
                iv_discount_valid.setVisibility(View.VISIBLE);

            }
            // Trims the rate to at most one decimal place and writes it back into the entity, so
            // "8.00" becomes "8" and "8.50" becomes "8.5". A string that BigDecimal cannot parse
            // throws NumberFormatException.
            if (!TextUtils.isEmpty(data.discountrate)){
                DecimalFormat format = new DecimalFormat("#.#");
                BigDecimal bd = new BigDecimal(data.discountrate);
                data.discountrate = format.format(bd.doubleValue());
            }
            // A null rate is shown as "10"; an empty string skips formatting and is shown empty.
            if (tx_discount_rate != null)
                tx_discount_rate.setText(data.discountrate != null ?
                        data.discountrate : "10");
            tx_discount_name.setText(data.actname != null ? data.actname : "");
            tx_discount_time.setText(data.endtime != null ? data.endtime : "");
        }
        // After every call exactly one of the panel and the no-data view is visible.
        layout_discount_panel.setVisibility(hasData ? View.VISIBLE : View.GONE);
        list_no_data.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }


}
