/*
 * Base of the request classes, giving each subclass an ApiService aimed at the configured server.
 */
package com.lanlatro.epark.publics.base;

import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.publics.net.ServerConfig;

/**
 * Description：请求基类，持有接口服务
 */
public class BaseRequest {

    protected ApiService apiService;

    public BaseRequest() {
        // Each instance asks the shared RetrofitClient for a service bound to
        // ServerConfig.BASE_URL.
        apiService = RetrofitClient.getInstance().createService(ApiService.class, ServerConfig.BASE_URL);
    }
}
