/*
 * Stand-in for the maker's Rx cache library (cache.rx.store), which no registry serves:
 * Observable access to the disk cache of data.cache.local.store.Cache. Called members only.
 */
package cache.rx.store.local;

import android.content.Context;

import java.util.concurrent.Callable;

import data.cache.local.store.Cache;
import rx.Observable;

public class RxCache {
    private final Cache cache;

    private RxCache(Cache cache) {
        this.cache = cache;
    }

    public static RxCache get(Context context) {
        return new RxCache(Cache.get(context));
    }

    /** Emits the value stored under key (null when there is none), read when subscribed. */
    public Observable<Object> getAsObject(final String key) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                return cache.getAsObject(key);
            }
        });
    }
}
