/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the request subscriber with an onUserSuccess hook. Same failure rule as BaseSubscriber (read
 * it there): success -> onUserSuccess(t); every failure (a ResBase answer whose state is not 1,
 * or a network/stream error) -> onError -> onFail(e), which by default shows e.getMsg() as a
 * toast. The stand-in shows no progress dialog.
 * Called members only.
 */
package com.ecar.ecarnetwork.subscriber;

import android.app.Activity;

public abstract class ProgressSubscriber<T> extends BaseSubscriber<T> {

    public ProgressSubscriber(Activity activity, Object view) {
        super(activity, view);
    }

    @Override
    protected void onSuccess(T t) {
        onUserSuccess(t);
    }

    protected abstract void onUserSuccess(T t);
}
