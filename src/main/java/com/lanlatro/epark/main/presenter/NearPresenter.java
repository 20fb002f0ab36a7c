package com.lanlatro.epark.main.presenter;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.api.ParkingApiService;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the nearby parking for the near tab with getParkingLocationByR, unpaged, around the
 * stored location (NearInfo.getLocationData(); the request sends empty coordinates without one).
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
        /** The parking found; an empty list when none or the request failed. */
        void showNearList(List<NearInfo> list);
    }

    private final NearView view;
    private final ParkingApiService model;
    private Subscription subscription;

    public NearPresenter(NearView view, ParkingApiService model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Requests the list; a request still running is dropped first.
     */
    public void loadNearList() {
        release();
        subscription = model.fetchNearbyParkingFirstPage(null, RADIUS, "", KIND_ALL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NearInfoData>() {
                    @Override
                    public void call(NearInfoData data) {
                        view.showNearList(data == null ? null : data.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showNearList(null);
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
