package com.renbenix.sdk.net;

import com.android.volley.toolbox.HurlStack;

/**
 * 支付SDK的网络栈 (HttpURLConnection)
 */
public class CustomHttpStack extends HurlStack {
}
