/*
 * Bootstraps the Android process. onCreate stores a static instance, and returns early in any
 * process whose name differs from the package name. Otherwise it initializes, in a fixed order:
 * configuration, image loading, maps, the shared HTTP client, statistics, crash handling,
 * utilities, a third-party client, push and a reflective detector. Push setup reads the
 * configuration that ConfigureManager.init loaded earlier in onCreate. exitApp tears down the
 * calling activity and, unless that activity is MainActivity, kills the process.
 */
package com.lanlatro.epark;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.ecar.ecarnetwork.http.client.RetrofitClient;
import com.ecar.epark.epushlib.client.PushClient;
import com.lanlatro.epark.common.NetworkChecker;
import com.lanlatro.epark.common.UserManager;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.main.presenter.MainState;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.helper.PublicHelper;
import com.lanlatro.epark.push.AppStarter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.CrashHandler;
import com.lanlatro.epark.util.RootChecker;
import com.lanlatro.epark.util.statistics.tracker.EventTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.travel.sdk.core.api.TravelClient;

import java.lang.reflect.Method;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.EcarUtils;

public class EparkApplication extends MultiDexApplication {
    /**
     * Written in onCreate before the main-process check, so getInstance returns null only until
     * the application object is created, in every process.
     */
    private static EparkApplication instance = null;

    public static EparkApplication getInstance() {
        return instance;
    }

    public static String processName = "";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes packed in secondary dex files can
        // already be loaded when onCreate starts initializing.
        MultiDex.install(EparkApplication.this);
    }

    public void exitFrom(Activity activity) {
        exitApp(activity);
    }


    /**
     * 退出应用事件
     *
     * @param activity 调用该方法的页面
     */
    public void exitApp(Activity activity) {
        // The static flag is cleared before any teardown step runs.
        MainState.isActive = false;
        EventTracker.onExit(this);
        // The update service is stopped through the activity, so a running download service does
        // not outlive the exit.
        activity.stopService(new Intent(this, UpdateService.class));
        activity.finish();

        //主页面杀进程时无法正常处理get支付信息的功能
        if (!(activity instanceof MainActivity)) {
            // Reached only for activities other than MainActivity. The pid kill normally ends the
            // process at once, and System.exit follows as a second way out. From MainActivity only
            // finish runs and the process stays alive.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 是不是主进程
     *
     * @return 进程名未知或与包名相同时为 true
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isMainProcess() {
        String packageName = getPackageName();
        String currentProcessName = getCurrentProcessName();
        // A null name counts as the main process, so startup still runs when the name can't be
        // resolved. Example: in a process named with a ":suffix" after the package name, the names
        // differ and this returns false.
        return currentProcessName == null || currentProcessName.equals(packageName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the main-process check, so getInstance also works in secondary processes
        // that skip the initialization below.
        instance = this;

        //目前只在主进程执行一次初始化
        if (!isMainProcess()) {
            return;
        }

        ApplicationInfo info = getApplicationInfo();
        // All three conditions must hold: the flavor literal matches, the debuggable flag is
        // clear, and the device reports root. With AppConfig's FLAVOR the first test is false, so
        // this block is skipped.
        if ("yichang".equals(AppConfig.FLAVOR) && ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) && RootChecker.getInstance().isRooted()) {
            Toast.makeText(EparkApplication.this, "root设置不可启动", Toast.LENGTH_SHORT).show();
            // The exit waits 2000 ms so the toast can appear. Nothing returns here, so the rest of
            // onCreate keeps initializing during that delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 2000);
        }
        /**
         * 初始化配置信息
         */
        ConfigureManager.init(this, R.raw.configure);


        // 初始化 ImageLoader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SDKInitializer.initialize(this);


        // Builds the shared network client with 30000 ms connect, read and write timeouts. Signing
        // turns off only when FLAVOR equals the literal tested, so it stays on for this build.
        new RetrofitClient.Builder()
                .setContext(this)
                .setSslSocket(false)
                .setAppCode("")
                .setConnectTimeout(30000)
                .setReadTimeout(30000)
                .setWriteTimeout(30000)
                .setSignEnabled(!"trinity".equals(AppConfig.FLAVOR))
                .build();


        // 初始化统计
        EventTracker.init(this);
        // Runs after EventTracker.init and attaches the stored user id at startup.
        EventTracker.setUser(UserManager.getInstance().getUserId());

        // 注册异常处理
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        // The handler is initialized with the application context before it is installed as the
        // default for uncaught exceptions on all threads.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        PublicHelper.getInstance().init();
        EcarUtils.init(RxBus.getDefault(), this);

        // 第三方SDK初始化
        try {
            // Any exception from these two calls is printed and swallowed, so a failure here does
            // not stop push or detector setup.
            TravelClient.init(this, "", false);
            TravelClient.register(this, "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 初始化推送
        PushConfigure cfg = ConfigureManager.getConfigure().getPush();
        // Relies on ConfigureManager.init above having loaded the configure resource. initPush
        // itself accepts a null push section.
        initPush(cfg);

        // 初始化安全检测
        initSafetyDetector();
    }

    private void initPush(PushConfigure pushConfig) {
        // Prefers the release push entry and falls back to the debug one. Example: release null
        // and debug set means the debug host, port and name are used. If both are null, or push is
        // disabled, nothing is started.
        if (pushConfig != null && pushConfig.isEnable()) {
            PushConfigure.PushInfo pushInfo = pushConfig.getRelease();
            PushConfigure.PushInfo pushDebugInfo = pushConfig.getDebug();
            if (null == pushInfo) {
                pushInfo = null != pushDebugInfo ? pushDebugInfo : null;
            }

            if (pushInfo != null) {
                PushClient.init(this);
                new AppStarter().connect(this, pushInfo.getHost(), pushInfo.getPort(), pushInfo.getName());

                // Binding is attempted only when the network checker reports a connection. When
                // offline, only the connection is started, and nothing in this class retries the
                // bind.
                if(NetworkChecker.isConnected(this)){
                    String userId = UserManager.getInstance().getUserId();
                    AppStarter.bindPush(this, userId);
                }
            }
        }

    }

    /**
     * 获取当前进程名称
     *
     * @return 返回进程名 Using manager to gain informations of running processes
     */
    public String getCurrentProcessName() {
        // Finds the entry whose pid equals this process's pid. It returns null when the service or
        // the process list is missing or no entry matches, and isMainProcess treats that null as
        // the main process.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return null;
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
        if (runningApps != null) {
            for (ActivityManager.RunningAppProcessInfo pi : runningApps) {
                if (pi.pid == Process.myPid()) {
                    // 返回进程名
                    return pi.processName;
                }
            }
        }
        return null;
    }

    private void reserved() {
    }


    private void initSafetyDetector() {
        // The class is loaded by name only when the flavor literal matches, which it does not for
        // AppConfig's FLAVOR. Any lookup or invocation exception, including an absent class, is
        // silently ignored.
        if ("qiandongnan".equals(AppConfig.FLAVOR)) {
            try {
                Class<?> clz = Class.forName("com.lanlatro.safety.SafetyDetector");
                Method m = clz.getDeclaredMethod("", Context.class, String.class);
                m.invoke(null, getApplicationContext(), "");
            } catch (Exception e) {
                // not necessary to handle error.
            }
        }
    }

}
