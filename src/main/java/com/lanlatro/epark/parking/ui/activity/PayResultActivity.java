/*
 * Shows the outcome of a payment passed in as a serialized PayResultInfo extra, read in
 * initIntentData before initView fills the result view. The INTENT_FROM_FLAG extra picks the title
 * and the wording of the record hint, and decides whether a success event is reported. System
 * back, the title back button and the result view's button all go through closeActivity, which
 * leaves the next step to PayResultPresenter.checkPayResult rather than finishing here.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.parking.contract.PromotionContract;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.pay.PayResultPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.TitleBarHelper;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.List;

/**
 * 支付结果
 */
public class PayResultActivity extends BasisActivity<PayResultPresenter>  implements PromotionContract.PromotionView, View.OnClickListener{
    @BindView(R.id.pay_state_data)
    ListNoDataView payView;
    private PayResultInfo payResultInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initPresenter() {
        presenter = new PayResultPresenter(this,this,null);
    }

    @Override
    protected void initIntentData() {
        // initView reads payState from this object without a check, so the extra must be present
        // before the view is built.
        payResultInfo= (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
    }

    @Override
    public void initView() {
        // Defaults to 4 when the extra is absent. Only 6 changes the title, and only 4 selects
        // "停车记录"; every other value shows "代缴记录". The success page is counted only for a
        // payment that succeeded.
        int fromFlag = activity.getIntent().getIntExtra("INTENT_FROM_FLAG", 4);
        if (payResultInfo.payState) {
            reportPageStat(fromFlag);
        }
        if(fromFlag ==6){
            TitleBarHelper.initTitleBar("停车缴费", activity, this);
        }else{
            TitleBarHelper.initTitleBar("支付结果", activity, this);
        }

        String  recordName=(fromFlag==4)?"停车记录":"代缴记录";
        if(payResultInfo.payState){
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到"+recordName+"中查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
        }else{
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
        }
        payView.setButton(getString(R.string.warm_prompt_i_know),this);

    }

    /**
     * Reports onbehalf_succeedpage for flags 4 and 5 only; flag 6 or any other value reports
     * nothing. It is called only after a successful payment.
     */
    private void reportPageStat(int fromFlag) {
        switch (fromFlag) {
            case 4:
            case 5:
                EventTracker.onEvent(activity, "onbehalf_succeedpage");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back takes the same route as the on-screen buttons instead of finishing directly.
        closeActivity();
    }

    @OnClick({
            R.id.back_btn,
            R.id.btn_empty_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.btn_empty_submit:
                closeActivity();
                break;
        }
    }

    private void closeActivity() {
       presenter.checkPayResult();
    }

    /**
     * These callbacks are required by PromotionContract.PromotionView; this page shows no images
     * or promotions, so they do nothing.
     */
    @Override
    public void showImages(List<JZImageEntity> images) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showPromotion(ResPromotionEntity result) {

    }
}
