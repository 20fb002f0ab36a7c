/*
 * Builds request parameter maps by passing work to RequestParams: the maps carrying the user, the
 * optional comid, signing, and a head-photo address with the login parameters appended as a query.
 * Values are never changed; encode returns its input.
 */
package com.lanlatro.epark.publics.net.params;

import com.lanlatro.epark.publics.net.ServerConfig;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.Map;
import java.util.TreeMap;

/**
 * Description：请求参数构建
 */
public class BerthImageUrlBuilder {

    /**
     * 基础参数（登录用户参数）
     */
    public static TreeMap<String, String> createParams() {
        return RequestParams.getLoginParams();
    }

    /**
     * 支付参数（登录用户参数）
     */
    public static TreeMap<String, String> createPayParams() {
        // Same map as createParams; payment requests get no extra keys here.
        return RequestParams.getLoginParams();
    }

    /**
     * 加入停车场编号(comid)，key为空时不加
     */
    public static TreeMap<String, String> putComid(TreeMap<String, String> params, String key) {
        return RequestParams.addKey(params, key);
    }

    /**
     * 参数值按原样发送（服务端取原值）
     */
    public static String encode(String value) {
        return value;
    }

    /**
     * 去掉空值并签名
     */
    public static TreeMap<String, String> buildParams(TreeMap<String, String> params) {
        return RequestParams.signParams(params);
    }

    /**
     * 当前用户头像图片的地址(登录用户参数; 不签名, 调用方还会在后面拼参数)
     */
    public static String getHeadPhotoUrl() {
        StringBuilder url = new StringBuilder(ServerConfig.BASE_URL).append("data?method=getHeadPhoto");
        for (Map.Entry<String, String> e : createParams().entrySet()) {
            // Entries are appended in the TreeMap's alphabetical key order, for example
            // &appcode=…&token=…&userid=….
            url.append('&').append(e.getKey()).append('=').append(e.getValue());
        }
        return url.toString();
    }
}
