/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the request transformer. (RxHelper, RequestTransformer and RxTransformers hand on to it.)
 * Called members only.
 *
 * What it does to a request Observable:
 *  - each ResBase answer with a failing state (state != 1) becomes an error: a CommonException
 *    whose getResObj() is that answer, so it reaches the subscriber's onError (see
 *    subscriber.BaseSubscriber for how that is dispatched);
 *  - a ResBase answer with a server time (ts > 0) sets NetworkSettings' clock;
 *  - subscribes on Schedulers.io() and delivers on AndroidSchedulers.mainThread().
 * The boolean (show a progress) and the view are accepted; the stand-in shows no progress.
 */
package com.ecar.ecarnetwork.rx.scheduler;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;
import com.ecar.ecarnetwork.settings.NetworkSettings;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiScheduler {

    public static <T> Observable.Transformer<T, T> getInstance(boolean showProgress, Object view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .map(new Func1<T, T>() {
                            @Override
                            public T call(T t) {
                                return checkResponse(t);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Returns t, or throws CommonException when t is a ResBase with a failing state. */
    public static <T> T checkResponse(T t) {
        if (t instanceof ResBase) {
            ResBase res = (ResBase) t;
            if (res.ts > 0) {
                NetworkSettings.getInstance(null).setServerTime(res.ts);
            }
            if (!res.isSuccess()) {
                throw new CommonException(res);
            }
        }
        return t;
    }
}
