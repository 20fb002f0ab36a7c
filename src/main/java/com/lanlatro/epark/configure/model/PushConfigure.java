/*
 * Push settings with separate release and debug endpoints, filled by Gson from the "push" object.
 * Unlike the other sections, AppConfigure.getPush returns null when the object is absent, so
 * callers must check it.
 */
package com.lanlatro.epark.configure.model;

import java.io.Serializable;

/**
 * 推送配置: 是否启用, 正式与测试环境的推送服务地址
 */
public class PushConfigure implements Serializable {
    private boolean enable;
    private PushInfo release;
    private PushInfo debug;

    /**
     * false when "enable" is missing from the JSON.
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * 正式环境; 未配置时为 null
     */
    public PushInfo getRelease() {
        return release;
    }

    /**
     * 测试环境; 未配置时为 null
     */
    public PushInfo getDebug() {
        return debug;
    }

    /**
     * 推送服务地址
     */
    public static class PushInfo implements Serializable {
        private String host;
        /**
         * 0 when "port" is omitted, so a missing port cannot be told apart from an explicit 0.
         */
        private int port;
        private String name;

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getName() {
            return name;
        }
    }
}
