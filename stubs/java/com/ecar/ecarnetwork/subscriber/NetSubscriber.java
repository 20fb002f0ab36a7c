/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the request subscriber the presenters use raw, with onSuccess(Object), onApiFail,
 * onApiError and onError. Same failure rule as BaseSubscriber (read it there): a ResBase
 * answer whose state is not 1 reaches onError as a CommonException with getResObj() set,
 * and super.onError sends it to onApiFail; network/stream errors go to onApiError.
 * Called members only.
 */
package com.ecar.ecarnetwork.subscriber;

import android.app.Activity;

public abstract class NetSubscriber<T> extends BaseSubscriber<T> {

    public NetSubscriber(Activity activity, Object view) {
        super(activity, view);
    }
}
