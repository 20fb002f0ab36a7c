package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.rx.transformer.RxTransformers;
import com.ecar.ecarnetwork.subscriber.NetSubscriber;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.api.ParkingApiService;

import java.util.List;

import rx.Subscription;

/**
 * Loads the nearby parking for the near tab with getParkingLocationByR, unpaged, around the
 * stored location (NearInfo.getLocationData(); the configured city's point until the first fix).
 */
public class NearPresenter {
    /** 查询半径，与停车场列表相同 */
    public static final int RADIUS = 1000000;
    /** 查询类型：全部 */
    public static final int KIND_ALL = 0;

    /**
     * What the near tab shows.
     */
    public interface NearView {
        /** The parking of the answer (null or empty when none); null when the request failed. */
        void showNearList(List<NearInfo> list);
    }

    private final Activity activity;
    private final NearView view;
    private final ParkingApiService model;
    private Subscription subscription;

    public NearPresenter(Activity activity, NearView view, ParkingApiService model) {
        this.activity = activity;
        this.view = view;
        this.model = model;
    }

    /**
     * Requests the list; a request still running is dropped first.
     */
    public void loadNearList() {
        release();
        subscription = model.fetchNearbyParkingFirstPage(null, RADIUS, "", KIND_ALL)
                .compose(RxTransformers.<NearInfoData>applySchedulers(false, null))
                .subscribe(new NetSubscriber<NearInfoData>(activity, view) {
                    @Override
                    protected void onSuccess(NearInfoData data) {
                        NearPresenter.this.view.showNearList(data == null ? null : data.data);
                    }

                    @Override
                    protected void onFail(CommonException e) {
                        // No toast: the list shows its empty state.
                        NearPresenter.this.view.showNearList(null);
                    }
                });
    }

    /**
     * Drops the running request, if any.
     */
    public void release() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
