package com.lanlatro.epark.publics.bean;

import com.ecar.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 列表返回数据
 */
public class ResBaseList<T> extends ResBase {
    /**
     * Gson fills this from the "data" array. It stays null when the response has no list, and
     * callers replace it with their own regrouped list.
     */
    public List<T> data;
}
