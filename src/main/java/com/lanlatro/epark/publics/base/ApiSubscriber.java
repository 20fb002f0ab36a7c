package com.lanlatro.epark.publics.base;

import android.app.Activity;

import com.ecar.ecarnetwork.subscriber.NetSubscriber;

/**
 * The presenters' request subscriber: onSuccess(t) for an answer the server accepted; a refused
 * answer goes to onApiFail, a network error to onApiError, both by default to onFail, which
 * shows the message (the rules of the network library's NetSubscriber).
 *
 * @param <T> the answer
 */
public abstract class ApiSubscriber<T> extends NetSubscriber<T> {

    public ApiSubscriber(Activity activity, Object view) {
        super(activity, view);
    }
}
