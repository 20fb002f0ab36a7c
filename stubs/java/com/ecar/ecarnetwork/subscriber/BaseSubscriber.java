/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the base request subscriber. Written from the app's callers; called members only.
 *
 * The failure rule (presenters override onError to add to the failure handling and call
 * super.onError; they read getResObj().state in onApiFail, where it is non-null; they show
 * getMsg()):
 *  - a ResBase answer with state == 1 is a success: onNext -> onSuccess(t);
 *  - a ResBase answer with any other state is a failure. It reaches onError as a
 *    CommonException whose getResObj() is that answer (the transformers in rx.scheduler /
 *    util.rx / rx.transformer throw it; onNext does the same for a stream that skipped them);
 *  - any other error (network, parse, a null Observable...) reaches onError as it is.
 *  - onError(e) (public; override it and call super to keep the dispatch) wraps e with
 *    CommonException.wrap and calls onApiFail(e) when e.getResObj() != null (server said no),
 *    else onApiError(e) (network/stream error). Both default to onFail(e), which shows
 *    e.getMsg() as a toast when there is an activity and a text.
 * The view is accepted as an Object (the app's BaseView); the stand-in neither keeps nor calls it, so
 * a presenter's own view field stays in reach inside its subscribers.
 */
package com.ecar.ecarnetwork.subscriber;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ecar.ecarnetwork.bean.ResBase;
import com.ecar.ecarnetwork.http.exception.CommonException;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Activity activity;

    public BaseSubscriber(Activity activity, Object view) {
        this.activity = activity;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResBase && !((ResBase) t).isSuccess()) {
            unsubscribe();
            onError(new CommonException((ResBase) t));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CommonException ce = CommonException.wrap(e);
        if (ce.getResObj() != null) {
            onApiFail(ce);
        } else {
            onApiError(ce);
        }
    }

    /** A success answer (or any non-ResBase item). */
    protected abstract void onSuccess(T t);

    /** The server answered with a failing state; e.getResObj() is that answer. */
    protected void onApiFail(CommonException e) {
        onFail(e);
    }

    /** A network or stream error; e.getResObj() is null, e.getCause() the original error. */
    protected void onApiError(CommonException e) {
        onFail(e);
    }

    /** Any failure; shows e.getMsg() as a toast. */
    protected void onFail(CommonException e) {
        String msg = e.getMsg();
        if (activity != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
