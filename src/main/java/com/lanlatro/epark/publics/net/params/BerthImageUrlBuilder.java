package com.lanlatro.epark.publics.net.params;

import com.lanlatro.epark.publics.request.params.RequestParams;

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
     * 去掉空值并签名
     */
    public static TreeMap<String, String> buildParams(TreeMap<String, String> params) {
        return RequestParams.signParams(params);
    }
}
