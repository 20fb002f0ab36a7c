/*
 * Volley request that sends its parameters as a URL-encoded form body and delivers the raw
 * response text as a String. The map constructor encodes each key and value and joins them with
 * '&'. It then delegates to the string constructor, which sets a single-attempt retry policy.
 */
package com.renbenix.sdk.net;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.renbenix.sdk.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

public class FormRequest extends JsonRequest<String> {
    /**
     * Overrides the JSON content type inherited from JsonRequest so the server reads the body as
     * form fields.
     */
    private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    public FormRequest(int method, String url, String params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
        LogUtils.v("volley request url", url);
        // A 10-second timeout, zero retries and a backoff multiplier of 1.0 mean a slow request
        // fails once instead of being resent.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    public FormRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(method, url, buildQuery(params), listener, errorListener);
    }

    private static String buildQuery(Map<String, String> params) {
        // A null or empty map yields a null body, so the request goes out with no body.
        if ((params == null) || (params.size() <= 0))
            return null;
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            query.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
            // Puts '&' only between pairs, so {a=1, b=2} becomes "a=1&b=2" with no trailing
            // separator; pair order follows the map's iteration.
            if (!iterator.hasNext())
                continue;
            query.append('&');
        }
        return query.toString();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String result = "";
        try {
            // Volley's parseCharset falls back to ISO-8859-1 when the Content-Type header names no
            // charset.
            result = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtils.d("volley network result", result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If the charset is unsupported, the result stays empty and is still delivered as a
        // success.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }
}
