package com.lanlatro.epark.publics.helper.mvp.handler;

import android.app.Activity;

import com.ecar.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.contract.BaseView;

/**
 * Handles a request the server refused: in the default mode the server's message is shown by the
 * view.
 */
public class ErrorCodeHandler {
    /** Shows the server's message. */
    public static final int MODE_SHOW_MSG = 0;

    public int defaultMode = MODE_SHOW_MSG;

    public void handle(Activity activity, Object view, ResBase res, int mode) {
        if (res != null && mode == MODE_SHOW_MSG && view instanceof BaseView) {
            ((BaseView) view).showToast(res.msg);
        }
    }
}
