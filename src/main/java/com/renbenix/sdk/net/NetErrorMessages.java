/*
 * Maps a Volley error object to a user-facing string from app resources. It checks specific error
 * types in order and falls back to a generic slow-network message for anything unmatched,
 * including null.
 */
package com.renbenix.sdk.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.renbenix.sdk.download.DownloadHelper;
import com.renbenix.sdk.util.ResourceHelper;

public class NetErrorMessages {

    public static String getErrorMessage(Object error) {
        if (error instanceof TimeoutError) {
            return ResourceHelper.getString("renbenix_netWorkTimeOut");
        } else if (error instanceof NoConnectionError) {
            return ResourceHelper.getString("renbenix_no_network");
        } else if (error instanceof NetworkError) {
            return ResourceHelper.getString("renbenix_networkerror");
        } else if (error instanceof ParseError) {
            return ResourceHelper.getString("renbenix_network_response_parse_error");
        } else if (isServerError(error)) {
            // Reached only when isServerError is true, which makes the VolleyError cast in
            // getServerErrorMessage valid.
            return getServerErrorMessage(error, DownloadHelper.getInstance().context);
        } else {
            return ResourceHelper.getString("renbenix_slow_network_speed");
        }
    }

    private static String getServerErrorMessage(Object error, Context context) {
        NetworkResponse networkResponse = ((VolleyError) error).networkResponse;
        if (networkResponse != null) {
            // The resource string is used as a format template filled with the HTTP status code,
            // for example 500; without a response the template is returned unformatted.
            return String.format(ResourceHelper.getString("renbenix_generic_server_error"), networkResponse.statusCode);
        } else {
            return ResourceHelper.getString("renbenix_generic_server_error");
        }
    }

    /**
     * Auth failures are reported with the same server-error message as other server errors.
     */
    private static boolean isServerError(Object error) {
        return error instanceof ServerError || error instanceof AuthFailureError;
    }
}
