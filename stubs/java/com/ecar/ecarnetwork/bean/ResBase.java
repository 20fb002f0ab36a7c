/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * the base of every server response. Written from the app's callers; called members only.
 *
 * state: 1 means success; any other value is a failure (see subscriber.BaseSubscriber).
 * msg: the server's message text.
 * ts: the server's clock in milliseconds (optional); when present it sets NetworkSettings' time.
 */
package com.ecar.ecarnetwork.bean;

import java.io.Serializable;

public class ResBase implements Serializable {
    /** The value of {@link #state} that means success. */
    public static final int STATE_SUCCESS = 1;

    public int state;
    public String msg;
    public long ts;

    public boolean isSuccess() {
        return state == STATE_SUCCESS;
    }
}
