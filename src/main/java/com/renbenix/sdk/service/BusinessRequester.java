/*
 * Sends the business lookup as a POST form request. Device and SDK details, the app id and the
 * business type go into one JSON object, whose text is sent as the single form field "data" to the
 * configured business URL. The response text reaches the caller's listener.
 */
package com.renbenix.sdk.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.renbenix.sdk.config.SdkConfig;
import com.renbenix.sdk.config.UrlConfig;
import com.renbenix.sdk.net.FormRequest;
import com.renbenix.sdk.net.RequestManager;
import com.renbenix.sdk.util.DeviceUtils;
import com.renbenix.sdk.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRequester {

    public void requestBusiness(String appId, String businessType, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", SdkConfig.getVersion());
            jsonObject.put("appId",appId);
            jsonObject.put("deviceName",DeviceUtils.getDeviceName());
            // Appending "" turns the OS version into a string, so the JSON holds it as text rather
            // than a number.
            jsonObject.put("osVersion",DeviceUtils.getOsVersion() + "");
            jsonObject.put("devideType","android");
            jsonObject.put("businessType",businessType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.v("tom1","business request param:" + jsonObject.toString());
        FormRequest formRequest = null;
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("data", jsonObject.toString());
            formRequest = new FormRequest(Request.Method.POST, UrlConfig.getInstance().businessUrl,
                    params, listener, errorListener);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // The requester itself is the tag, so all requests from this instance can be cancelled
        // together.
        RequestManager.getInstance().addToRequestQueue(formRequest, this);
    }
}
