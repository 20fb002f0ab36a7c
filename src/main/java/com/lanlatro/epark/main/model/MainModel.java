package com.lanlatro.epark.main.model;

import com.lanlatro.epark.AppConfig;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the main screen: the park status (fetchParkStatus, inherited), the parking notices
 * of the home page and the app update check.
 */
public class MainModel extends ParkingApiService {
    /** 首页停车资讯：第一页、条数、全部标题 */
    private static final String HOME_PAGE_INDEX = "1";
    private static final String HOME_PAGE_SIZE = "10";
    private static final String HOME_TITLE_ALL = "0";

    /**
     * 首页停车资讯（第一页）
     */
    public Observable<ResBaseList<ParkConsuInfo>> fetchHomeConsultations() {
        return fetchParkingConsultations(HOME_PAGE_INDEX, HOME_PAGE_SIZE, HOME_TITLE_ALL);
    }

    /**
     * 获取服务端最新版本信息（带上本机版本号）
     */
    public Observable<ResAppUpdate> fetchAppUpdate() {
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "getAppVersion");
        path.put("versioncode", String.valueOf(AppConfig.VERSION_CODE));
        TreeMap<String, String> headers = RequestParams.signParams(path);
        return apiService.getAppVersion(headers);
    }

    /**
     * Whether the offered version is newer than this app (AppConfig.VERSION_CODE).
     */
    public static boolean isNewer(ResAppUpdate update) {
        return update != null && update.versioncode > AppConfig.VERSION_CODE;
    }
}
