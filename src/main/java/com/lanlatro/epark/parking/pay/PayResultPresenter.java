/*
 * Presenter for the payment result page: it loads banner images, decides how to leave the page
 * from the stored PayResultInfo and the source flag, and can show a promotion dialog read from the
 * local cache. loadPromotionDialog only shows the first cached free-charge promotion marked for
 * dialog display. loadAndMarkPromotion reports that same promotion to the server first and shows
 * it whether or not the report succeeds. Every subscription is added to subscriptions.
 */
package com.lanlatro.epark.parking.pay;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.util.rx.RxHelper;
import com.lanlatro.epark.parking.contract.PromotionContract;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.model.BannerApi;
import com.lanlatro.epark.publics.base.ApiSubscriber;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.model.BaseModel;
import com.lanlatro.epark.util.ActivityNavigator;

import java.util.Iterator;

import cache.rx.store.local.RxCache;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class PayResultPresenter
        extends BasePresenter<PromotionContract.PromotionView, BaseModel> {
    public PayResultPresenter(Activity activity, PromotionContract.PromotionView view, BaseModel model) {
        super(activity, view, model);
    }

    /**
     * false is passed as RxHelper's first argument, while the payment requests pass true; the
     * returned image list goes straight to showImages.
     */
    public void loadBanners() {
        Subscription subscription = new BannerApi().getImages()
                .compose(RxHelper
                        .applySchedulers(false, view))
                .subscribe(new ApiSubscriber<ResBaseList<JZImageEntity>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<JZImageEntity> o) {
                        view.showImages(o.data);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 支付后结果回调，按支付状态与来源标识返回或跳转
     */
    public void checkPayResult() {
        // The default of 4 matches the default PayPresenter.startResultActivity uses when it sends
        // this flag.
        int currentType = activity.getIntent().getIntExtra("INTENT_FROM_FLAG",
                4);
        PayResultInfo resInfo = (PayResultInfo) activity.getIntent().getSerializableExtra("PayResultInfo");
        // Without a result object the page simply returns RESULT_OK to its caller.
        if (null == resInfo) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (resInfo.payState && 4 == currentType) {//支付成功
            // Example: a successful payment with flag 4 or 6 goes back to the entry screen instead
            // of returning to the screen that opened this page.
            ActivityNavigator.returnToEntry(activity);
            return;
        } else if (resInfo.payState && 5 == currentType) {
            // A successful payment with flag 5 returns RESULT_OK to the caller, which had started
            // this page with request code 5.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (resInfo.payState && 6 == currentType) {
            ActivityNavigator.returnToEntry(activity);
            return;
        } else  {
            // Every failed payment, and any other flag, also returns RESULT_OK, so the caller
            // cannot tell success from failure by the result code alone.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * The cache key is shared with loadAndMarkPromotion, and both pick the same entry.
     */
    public void loadPromotionDialog(){
        Subscription subscribe = RxCache.get(activity).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxHelper.applySchedulers(false, null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object cacheObj) {
                        // A missing cache entry, missing data, or an empty or null freecharge list
                        // all map to null, which onNext ignores.
                        if (cacheObj != null) {
                            ResPromotionMultiEntity resEntity = (ResPromotionMultiEntity) cacheObj;
                            if (resEntity.data != null) {
                                if(resEntity.data.freecharge != null && !resEntity.data.freecharge.isEmpty()){ // 存在免费充电活动
                                    Iterator<ResPromotionEntity> it = resEntity.data.freecharge.iterator();
                                    while(it.hasNext()){
                                        ResPromotionEntity entity = it.next();
                                        // Returns the first entry marked for dialog display, so
                                        // only one promotion is shown even when several qualify.
                                        if(entity.isDialogDisplay()){ // 存在弹出式广告
                                            return entity;
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Subscriber<ResPromotionEntity>() {
                    // Completion needs no action because any display happens in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped without notice, including a ClassCastException when the
                    // cached object is not a ResPromotionMultiEntity.
                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(ResPromotionEntity resPromotionEntity) {
                        // Null is the map step's value for no promotion found, so nothing is shown
                        // in that case.
                        if(resPromotionEntity != null){
                            view.showPromotion(resPromotionEntity);
                        }
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 找到需弹出的活动后上报，无论上报成功与否都弹出该活动
     */
    public void loadAndMarkPromotion(){
        // A one-element array lets the anonymous flatMap function store the chosen promotion,
        // because lambdas and inner classes can only capture effectively final variables, and the
        // subscriber callbacks then read it.
        final ResPromotionEntity[] promotion = new ResPromotionEntity[1];
        Subscription subscribe = RxCache.get(activity).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")
                .compose(RxHelper.applySchedulers(false,
                        null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object cacheObj) {
                        if (cacheObj != null) {
                            ResPromotionMultiEntity resEntity = (ResPromotionMultiEntity) cacheObj;
                            if (resEntity.data != null) {
                                if(resEntity.data.freecharge != null && !resEntity.data.freecharge.isEmpty()){ // 存在免费充电活动
                                    Iterator<ResPromotionEntity> it = resEntity.data.freecharge.iterator();
                                    while(it.hasNext()){
                                        ResPromotionEntity entity = it.next();
                                        if(entity.isDialogDisplay()){ // 存在弹出式广告
                                            promotion[0] = entity;
                                            break;
                                        }
                                    }
                                    // The server is contacted only when a dialog promotion was
                                    // found; its id is reported.
                                    if(promotion[0] != null){
                                        return getCommonApi().reportPromotion(promotion[0].id)
                                                .compose(RxHelper.applySchedulers(false,
                                                        view));
                                    }
                                }
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new ApiSubscriber<ResBase>(activity, view) {
                    // The report's content is ignored; a completed report only leads to the stored
                    // promotion being shown.
                    @Override
                    protected void onSuccess(ResBase o) {
                        if(promotion[0] != null){
                            view.showPromotion(promotion[0]);
                        }
                    }

                    // Left empty, so failures reported through onFail show nothing.
                    @Override
                    protected void onFail(CommonException e) {
                    }

                    // Overriding onError means a thrown error still shows the promotion, so the
                    // user sees it whether or not the report went through.
                    @Override
                    public void onError(Throwable e) {
                        if(promotion[0] != null){
                            view.showPromotion(promotion[0]);
                        }
                    }
                });
        subscriptions.add(subscribe);
    }
}
