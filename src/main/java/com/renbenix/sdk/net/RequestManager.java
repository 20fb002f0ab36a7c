/*
 * Lazily created singleton that owns one Volley request queue for the SDK. Callers tag each
 * request so it can be grouped, and caching is off unless requested.
 */
package com.renbenix.sdk.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.renbenix.sdk.config.SdkConfig;
import com.renbenix.sdk.download.DownloadHelper;

/**
 *  网络请求集中处理类，其他类通过调用此类接口发起网络请求，网络请求都在这里实现
 * 
 */
public class RequestManager {

    private static RequestManager instance;
    
    private RequestQueue requestQueue;

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
            // Volley debug logging follows the SDK debug flag and is set once, when the singleton
            // is first created.
            VolleyLog.DEBUG = SdkConfig.isDebug();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag) {
        addToRequestQueue(req, tag, false);
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag, boolean shouldCache) {
        // The tag lets RequestQueue.cancelAll(tag) drop every request queued with the same tag.
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        getRequestQueue().add(req);

    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on first use from the DownloadHelper context and a custom HTTP stack, so that
            // context must be set before the first request is queued.
            requestQueue = Volley.newRequestQueue(DownloadHelper.getInstance().context, new CustomHttpStack());
        }

        return requestQueue;
    }
}
