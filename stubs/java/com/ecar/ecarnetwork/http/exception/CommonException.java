/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the failure handed to subscribers. It is either an API failure (the server answered with a
 * failing state; getResObj() is that answer) or a stream/network error (getResObj() is null,
 * getCause() is the original error). Written from the app's callers; called members only.
 */
package com.ecar.ecarnetwork.http.exception;

import com.ecar.ecarnetwork.bean.ResBase;

public class CommonException extends RuntimeException {
    /** Message used when a network/stream error carries no text of its own. */
    public static final String NET_ERROR_MSG = "网络异常，请稍后重试";

    private final ResBase resObj;

    /** An API failure: the server's answer with a failing state. */
    public CommonException(ResBase resObj) {
        super(resObj != null ? resObj.msg : null);
        this.resObj = resObj;
    }

    /** A stream or network error. */
    public CommonException(Throwable cause) {
        super(NET_ERROR_MSG, cause);
        this.resObj = null;
    }

    /** Wraps any throwable; a CommonException is returned as it is. */
    public static CommonException wrap(Throwable e) {
        if (e instanceof CommonException) {
            return (CommonException) e;
        }
        return new CommonException(e);
    }

    /** The server's answer for an API failure, null for a stream/network error. */
    public ResBase getResObj() {
        return resObj;
    }

    /** The text to show: the server's msg for an API failure, a network message otherwise. */
    public String getMsg() {
        if (resObj != null) {
            return resObj.msg;
        }
        return getMessage();
    }
}
