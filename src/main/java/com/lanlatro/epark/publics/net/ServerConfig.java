package com.lanlatro.epark.publics.net;

import com.lanlatro.epark.AppConfig;

/**
 * 服务器地址配置
 */
public class ServerConfig {

    /**
     * 接口根地址，以"/"结尾。
     * Read from the system property "epark.server" (default AppConfig.SERVER_URL) when this class is
     * first used, that is when the first request is built; the property must be set before then.
     */
    public static String BASE_URL = System.getProperty("epark.server", AppConfig.SERVER_URL) + "/";
}
