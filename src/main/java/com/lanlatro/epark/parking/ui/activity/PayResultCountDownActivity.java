/*
 * Shows a payment result page that, on success, counts down and then either hands closing to the
 * presenter or finishes. It can also offer a promotion dialog and, for one build flavor, an
 * advertising banner. initIntentData reads the PayResultInfo, fromPay and refid extras before
 * initView builds the page. Banner and promotion loads are started on PayResultPresenter, and
 * showImages, showEmpty and showPromotion are the view callbacks that display the banner, hide it
 * or show the dialog. The dialog lives in dialogHolder, which the countdown end handler,
 * showPromotion and autoPay share, and whether a dialog exists decides how the page closes.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.contract.PromotionContract;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.pay.PayResultPresenter;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.view.PayResultView;
import com.lanlatro.epark.view.dialog.PromotionDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 支付结果
 */
public class PayResultCountDownActivity extends BasisActivity<PayResultPresenter> implements PromotionContract.PromotionView, View.OnClickListener {
    @BindView(R.id.pay_state_data)
    PayResultView payView;

    @BindView(R.id.adimage)
    Banner adimage;

    /**
     * Created on the first showImages and reused for later banner loads.
     */
    ImageLoader imageLoader;

    /**
     * Cleared and refilled on each showImages, so repeated loads never stack URLs.
     */
    List<String> imageUrls = new ArrayList<>();
    private boolean fromPay;
    /**
     * Registered with addPresenter in initPresenter; it is used only for the auto-pay bus event.
     */
    private PromotionPresenter promotionPresenter;
    // 支付结果
    private PayResultInfo payResultInfo;
    /**
     * Copied into a newly created promotion as its refid; an absent or empty extra becomes an
     * empty string there.
     */
    private String refId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result_count_down;
    }

    @Override
    public void initPresenter() {
        presenter = new PayResultPresenter(this, this, null);
        promotionPresenter = new PromotionPresenter(activity, this, null);
        addPresenter(promotionPresenter);
    }

    @Override
    protected void initIntentData() {
        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
        fromPay = getIntent().getBooleanExtra("fromPay",false);
        refId = getIntent().getStringExtra("refid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //泾州加载广告图
        if ("jingzhou".equals(AppConfig.FLAVOR)) {
            // Runs on every resume, so returning to the page reloads the banner.
            presenter.loadBanners();
        }
    }

    @Override
    public void initView() {
        com.lanlatro.epark.util.TitleBarHelper.initTitleBar("支付结果", activity, this);
		String recordName = "缴费记录";

        // A missing PayResultInfo is treated as a failed payment.
        if (payResultInfo != null && payResultInfo.payState) {
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到" + recordName + "中查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
            payView.setSubmitButton("确认", this);
            // countdown is multiplied into milliseconds for the countdown view; for example,
            // countdown 5 starts a 5000 ms timer.
            payView.startCountdown(payResultInfo.countdown * 1000L, new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    //关闭窗口
                    if (dialogHolder.getDialog() == null) {
                        // Without a promotion dialog the usual closing path through the presenter
                        // runs; once a dialog exists, the page instead finishes itself with
                        // RESULT_OK.
                        closeActivity();
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            });
            payView.setCountDownContent(payResultInfo.payTips);

            if (fromPay) {
                // Posted to the view's queue so the promotion load starts after the layout pass;
                // only a page opened straight from a payment loads it.
                payView.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadAndMarkPromotion();
                    }
                });
            }
        } else {
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            // The failure state gets an empty button label but the same click listener.
            payView.setButton("", this);

        }
        onViewInitialized();
    }

    private void initBanner() {

    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    @OnClick({
            R.id.back_btn,
            R.id.btn_empty_submit,
            R.id.btn_pay_resutl_submit
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.btn_empty_submit:
            case R.id.btn_pay_resutl_submit:
                closeActivity();
                break;
        }
    }

    /**
     * Receives ResPromotionEntity events posted on the RX_FLAG_AUTO_PAY tag and passes them,
     * together with the shared dialogHolder, to promotionPresenter.
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void autoPay(ResPromotionEntity entity) {
        promotionPresenter.handleAutoPay(dialogHolder, entity);
    }

    private void closeActivity() {
        presenter.checkPayResult();
    }

    @Override
    public void showImages(final List<JZImageEntity> images) {
        //广告区域显示控件
        adimage.setVisibility(View.VISIBLE);
        imageUrls.clear();
        for (int i = 0; i < images.size(); i++) {
            Log.e("onLoadADSuccess: ",images.get(i).imageurl );
            imageUrls.add(images.get(i).imageurl);

        }
        adimage.setImages(imageUrls);
        if (imageLoader == null) {
            //设置图片加载器
            imageLoader = new ImageLoader() {
                @Override
                public void displayImage(final Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context)
                            .load(path)
                            .into(imageView);
                }
            };
        }

        adimage.setImageLoader(imageLoader);
        // The banner rotates every 3000 ms; a tap opens the tapped image's detailurl in
        // WebViewActivity, and an image with no detailurl ignores taps.
        adimage.setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (images.get(position).detailurl != null) {
                    WebViewActivity.start(activity, images.get(position).detailurl , "", true, true, true);
                }

            }
        }).start();

    }

    @Override
    public void showEmpty() {
        adimage.setVisibility(View.GONE);
    }

    @Override
    public void showPromotion(ResPromotionEntity result) {
        // The first promotion fills in fixed dialog texts, copies sharetitle into displaycontent
        // and stores the new dialog; later calls reshow that same dialog, so the newer result is
        // not applied.
        if (dialogHolder.getDialog() == null) {
            result.localPromoresult = "缴费成功";
            result.displaycontenttype = "1";
            result.localPromoShareTitle = "分享给好友";
            result.displaycontent = result.sharetitle;
            result.refid = TextUtils.isEmpty(refId)?"":refId;
            PromotionDialog dialog = PromotionDialog.create(activity, result);
            dialogHolder.setDialog(dialog);
        } else {
            dialogHolder.getDialog().show();
        }
    }
}
