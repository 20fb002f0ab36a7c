package com.lanlatro.epark.publics.net.image;

import android.text.TextUtils;

import com.lanlatro.epark.publics.net.ServerConfig;

/**
 * Description：停车场图片地址
 */
public class BerthImageUrlBuilder {

    /**
     * 图片服务器地址 + 图片路径，并带上要显示的高、宽（像素）；无路径时为 null
     */
    public static String build(String domain, String path, String height, String width) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String base = domain == null ? "" : domain;
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            base += "/";
        }
        return base + path + (path.contains("?") ? "&" : "?") + "h=" + height + "&w=" + width;
    }

    /**
     * 资讯图片地址: 相对路径接在接口根地址后; 完整地址原样; 无路径时为 null
     */
    public static String buildImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.startsWith("http") ? path : ServerConfig.BASE_URL + path;
    }

    /**
     * A picture's address from the directory the server gives (a full address) and its file name.
     */
    public static String buildUrl(String path, String name) {
        return path.endsWith("/") ? path + name : path + "/" + name;
    }

    /**
     * An amount of energy in kWh with three decimals ("12.5" -> "12.500"); empty or not a number
     * shows as "0.000".
     */
    public static String formatElectric(String electric) {
        try {
            return String.format(java.util.Locale.ROOT, "%.3f", Double.parseDouble(electric));
        } catch (NullPointerException | NumberFormatException e) {
            return "0.000";
        }
    }
}
