/*
 * Base Volley error listener that shows a localized message for the failure and dismisses the
 * shared loading dialog; subclasses that override onErrorResponse lose both unless they call
 * super.
 */
package com.renbenix.sdk.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renbenix.sdk.ui.LoadingDialogManager;
import com.renbenix.sdk.util.ToastUtils;

public abstract class ErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(NetErrorMessages.getErrorMessage(error));
        LoadingDialogManager.getInstance().dismiss();
    }
}
