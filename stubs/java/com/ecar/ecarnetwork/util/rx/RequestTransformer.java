/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves.
 * Same transformer as rx.scheduler.ApiScheduler (io to main thread, failing ResBase -> error).
 * Called members only.
 */
package com.ecar.ecarnetwork.util.rx;

import com.ecar.ecarnetwork.rx.scheduler.ApiScheduler;

import rx.Observable;

public class RequestTransformer {

    public static <T> Observable.Transformer<T, T> create(boolean showProgress, Object view) {
        return ApiScheduler.getInstance(showProgress, view);
    }
}
