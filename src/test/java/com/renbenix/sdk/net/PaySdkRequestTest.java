/*
 * Unit tests of the SDK's network helpers under Robolectric. FormRequest must URL-encode its
 * parameters, in insertion order, as a UTF-8 form body with the matching content type and start
 * with no retries. NetErrorMessages must map each Volley error type to its own user message.
 */
package com.renbenix.sdk.net;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.renbenix.sdk.download.DownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaySdkRequestTest {

    @Test
    public void formRequestSendsItsParamsAsAForm() {
        // A LinkedHashMap keeps insertion order, so the body is data first, then sign, and can be
        // compared as one fixed string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("data", "{\"appId\":\"a1\",\"deviceName\":\"A&B=C+D 临潼\"}");
        params.put("sign", "s");
        FormRequest request = new FormRequest(Request.Method.POST, "http://127.0.0.1/sdk/channel", params, null, null);
        // Reserved characters are percent-encoded (for example { as %7B, & as %26, = as %3D, + as
        // %2B), a space as %20 rather than +, and non-ASCII text as its UTF-8 bytes.
        assertEquals("data=%7B%22appId%22%3A%22a1%22%2C%22deviceName%22%3A%22A%26B%3DC%2BD%20%E4%B8%B4%E6%BD%BC%22%7D&sign=s",
                new String(request.getBody(), StandardCharsets.UTF_8));
        assertEquals("application/x-www-form-urlencoded; charset=utf-8", request.getBodyContentType());
        // A new request has made no retries yet.
        assertEquals(0, request.getRetryPolicy().getCurrentRetryCount());
    }

    @Test
    public void eachVolleyErrorGetsItsMessage() {
        // The helper's context is set to the test application before any message is looked up.
        DownloadHelper.getInstance().context = RuntimeEnvironment.getApplication();
        assertEquals("网络连接超时，请稍后重试", NetErrorMessages.getErrorMessage(new TimeoutError()));
        assertEquals("网络未连接，请检查网络设置", NetErrorMessages.getErrorMessage(new NoConnectionError()));
        assertEquals("数据解析失败", NetErrorMessages.getErrorMessage(new ParseError()));
        // A ServerError built from a status-500 response with an empty body. Its message carries
        // the status code.
        NetworkResponse response = new NetworkResponse(500, new byte[0], false, 0, Collections.emptyList());
        assertEquals("服务器错误(500)", NetErrorMessages.getErrorMessage(new ServerError(response)));
        // A plain VolleyError matches none of the specific types above and gets the general
        // slow-network message.
        assertEquals("网络较慢，请稍后重试", NetErrorMessages.getErrorMessage(new VolleyError()));
    }
}
