/*
 * Holds the app configuration, which is parsed once from a raw JSON resource and then shared by
 * the whole process. init opens the resource as UTF-8 and has Gson map it onto AppConfigure. It
 * then publishes a new instance through the volatile field. Every other accessor goes through
 * getInstance, which throws IllegalStateException until init has succeeded. The static getters
 * hand out the parking, invoice and function sections, which AppConfigure creates on demand when
 * they are missing. The instance methods read single flags, copy item lists out of the group map,
 * or pass item keys to IntentControlsSub to find a screen.
 */
package com.lanlatro.epark.configure;

import android.content.Context;
import android.support.annotation.RawRes;

import com.google.gson.Gson;
import com.lanlatro.epark.configure.controls.IntentControlsSub;
import com.lanlatro.epark.configure.model.AppConfigure;
import com.lanlatro.epark.configure.model.FunctionConfigure;
import com.lanlatro.epark.configure.model.InvoiceConfigure;
import com.lanlatro.epark.configure.model.ItemInfo;
import com.lanlatro.epark.configure.model.ParkingConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用配置: 启动时从 res/raw/configure (JSON) 读入一次, 之后各页面按配置决定显示哪些功能与条目
 */
public final class ConfigureManager {
    /*我的页面的条目组*/
    public static final String GROUP_MINE = "mine";
    /*服务页面的条目组*/
    public static final String GROUP_SERVICE = "service";
    /*关于我们页面的条目组*/
    public static final String GROUP_ABOUT = "about";
    /*支付页面的支付方式*/
    public static final String GROUP_PAY = "pay";

    /**
     * volatile so an instance written by init on one thread is seen fully built by readers on
     * other threads. It stays null until an init call succeeds, and a later successful init
     * replaces it.
     */
    private static volatile ConfigureManager instance;

    /**
     * Never null, because init rejects a null parse result before calling the constructor.
     */
    private final AppConfigure configure;

    private ConfigureManager(AppConfigure configure) {
        this.configure = configure;
    }

    /**
     * 读入配置, Application.onCreate 中调用
     *
     * @param rawRes 配置文件, 如 R.raw.configure
     */
    public static void init(Context context, @RawRes int rawRes) {
        // Opened before the try, so if the resource id is unknown the exception leaves nothing
        // open to close.
        InputStream in = context.getResources().openRawResource(rawRes);
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        try {
            // Gson returns null for an empty stream, which is turned into the exception below.
            // Malformed JSON throws instead. Either way the earlier instance, if any, is kept.
            AppConfigure cfg = new Gson().fromJson(reader, AppConfigure.class);
            if (cfg == null) {
                throw new IllegalStateException("configure is empty");
            }
            // Reached only after a successful parse, so a failed init never publishes a
            // half-filled configuration.
            instance = new ConfigureManager(cfg);
        } finally {
            try {
                // Closing the reader also closes the raw stream under it. A failure to close is
                // swallowed so it cannot replace the parse result or the parse exception.
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Anything that runs before init, such as code earlier in Application.onCreate, gets this
     * exception rather than a null configuration.
     */
    public static ConfigureManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ConfigureManager.init has not been called");
        }
        return instance;
    }

    /**
     * 应用配置(推送等)
     */
    public static AppConfigure getConfigure() {
        return getInstance().configure;
    }

    /**
     * 停车业务配置
     */
    public static ParkingConfigure getParkingConfig() {
        return getConfigure().getParking();
    }

    public static InvoiceConfigure getInvoiceConfig() {
        return getConfigure().getInvoice();
    }

    public static FunctionConfigure getFunctionConfig() {
        return getConfigure().getFunction();
    }

    /**
     * 申请停车是否走预约
     */
    public boolean isParkReserved() {
        // getParking never returns null, so a JSON file without a "parking" object gives false
        // here. The two flags below behave the same way for "function" and "invoice".
        return configure.getParking().isParkReserved();
    }

    /**
     * 注册是否需要图形验证码
     */
    public boolean isNeedGraphicVeriCode() {
        return configure.getFunction().isNeedGraphicVeriCode();
    }

    /**
     * 开票是否按区域划分
     */
    public boolean isNeedDivideInvoiceArea() {
        return configure.getInvoice().isNeedDivideInvoiceArea();
    }

    /**
     * 条目 key 对应打开的页面; 没有页面时为 null
     */
    public Class getItemClass(String key) {
        // A new mapper is built on each call. The result is null for keys that have no screen, so
        // callers must check before starting an Activity.
        return new IntentControlsSub().getTargetClass(key);
    }

    /**
     * 一组条目, 按配置中的顺序
     *
     * @param group {@link #GROUP_MINE}, {@link #GROUP_SERVICE} 或 {@link #GROUP_ABOUT}
     * @return 新的列表; 未知的组为空列表
     */
    public List<ItemInfo> getItems(String group) {
        // Always a fresh list, so callers can sort or remove entries without changing the shared
        // configuration, though the ItemInfo objects themselves are shared. For example,
        // getItems("pay") when the JSON has no "pay" group, or getItems(null), returns an empty
        // list.
        List<ItemInfo> result = new ArrayList<>();
        if (group != null && configure.getItems() != null) {
            List<ItemInfo> items = configure.getItems().get(group);
            if (items != null) {
                result.addAll(items);
            }
        }
        return result;
    }
}
