package com.lanlatro.epark.publics.request;

/**
 * 请求相关配置
 */
public class RequestConfig {

    /**
     * 文件上传地址. Relative, so Retrofit resolves it against the service's base URL
     * (ServerConfig.BASE_URL): uploads are a multipart POST to {base}/data, told apart by the
     * method and service keys like every other request.
     */
    public static final String FILE_END_POINT = "data";
}
