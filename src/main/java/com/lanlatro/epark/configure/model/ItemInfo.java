/*
 * One configured entry from an items group. Its key is passed to IntentControls to choose the
 * screen it opens.
 */
package com.lanlatro.epark.configure.model;

import java.io.Serializable;

/**
 * 配置的一个条目(我的/服务页面的一行或一格): key 取自 ItemKeys, title 为显示的名称
 */
public class ItemInfo implements Serializable {
    private String key;
    private String title;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Meant for logs. Missing fields print as "null", so an entry with key "k" and no title
        // gives "k(null)".
        return key + "(" + title + ")";
    }
}
