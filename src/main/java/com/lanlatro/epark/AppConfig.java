/*
 * Holds compile-time build constants that other classes read statically. EparkApplication compares
 * FLAVOR with string literals to decide whether to run the root check, request signing and the
 * reflective detector.
 */
package com.lanlatro.epark;

/**
 * 构建配置常量
 */
@SuppressWarnings("WeakerAccess")
public final class AppConfig {
    /**
     * 是否是测试模式
     */
    public static final boolean IS_DEBUG = false;
    /**
     * 包名
     */
    public static final String APPLICATION_ID = "com.lanlatro.epark.pub.lintong";
    /**
     * 编译类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * EparkApplication matches this value with equals against fixed literals. With this value, its
     * root check and detector branches are skipped and request signing stays enabled.
     */
    public static final String FLAVOR = "lintong";
    /**
     * 版本号
     */
    public static final int VERSION_CODE = 1;
    /**
     * 版本名
     */
    public static final String VERSION_NAME = "1.0.0";

    public static final boolean IS_TEST = false;

    public static final boolean IS_MOCK = false;

    public static final int FLAVOR_TYPE = 2;

    public static final String EMPTY_K = "";

    public static final String EMPTY_L = "";

    public static final String EMPTY_M = "";

    public static final String EMPTY_N = "";

    public static final String EMPTY_O = "";
    public static final String EMPTY_P = "";

    public static final String APP_CODE = "roadapp";
    /**
     * 环境地址
     */
    public static final String SERVER_URL = "http://sys.parking.example:8070";
    /**
     * 备用地址
     */
    public static final String BACKUP_SERVER_URL = "http://sys.parking.example:8070";

    public static final boolean ENABLE_FEATURE = true;

    public static final boolean ENABLE_CACHE = false;

    public static final boolean ENABLE_LOG = false;

    public static final String EMPTY_W = "";

    public static final String EMPTY_X = "";

    /**
     * Holds null, so any reader must null-check it before dereferencing.
     */
    public static final String NULL_CONFIG = null;

}
