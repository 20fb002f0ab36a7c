/*
 * Builds the channel and business endpoint addresses once, on the first getInstance, from the
 * server base; later changes to "epark.server" are not seen.
 */
package com.renbenix.sdk.config;

/**
 * 支付SDK接口地址; the server is the system property "epark.server" when it is set.
 */
public class UrlConfig {
    private static final String DEFAULT_SERVER = "http://sys.parking.example:8070";

    private static UrlConfig instance;

    public final String channelUrl;
    public final String businessUrl;

    private UrlConfig(String server) {
        channelUrl = server + "/sdk/channel";
        businessUrl = server + "/sdk/business";
    }

    public static synchronized UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig(System.getProperty("epark.server", DEFAULT_SERVER));
        }
        return instance;
    }
}
