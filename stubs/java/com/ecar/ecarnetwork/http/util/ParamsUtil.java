/*
 * Stand-in for the maker's network library (com.ecar.ecarnetwork), which no registry serves:
 * request parameter signing. Called members only.
 *
 * Rule: buildParams returns a new sorted map holding the given parameters without null values
 * (Retrofit's @QueryMap refuses nulls) and without any old "sign"; when signing is enabled
 * (RetrofitClient.Builder.setSignEnabled, on by default) it adds
 *   sign = lower-case hex MD5 (UTF-8) of "k1=v1&k2=v2&..." over those parameters in key order.
 */
package com.ecar.ecarnetwork.http.util;

import com.ecar.ecarnetwork.http.client.RetrofitClient;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class ParamsUtil {
    public static final String KEY_SIGN = "sign";

    public static TreeMap<String, String> buildParams(TreeMap<String, String> params) {
        TreeMap<String, String> out = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !KEY_SIGN.equals(e.getKey())) {
                    out.put(e.getKey(), e.getValue());
                }
            }
        }
        if (RetrofitClient.getInstance().isSignEnabled()) {
            out.put(KEY_SIGN, sign(out));
        }
        return out;
    }

    /** Lower-case hex MD5 of "k1=v1&k2=v2..." in key order. */
    public static String sign(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
