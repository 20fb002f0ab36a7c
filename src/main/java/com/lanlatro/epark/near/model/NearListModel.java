package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.BaseListPresenter;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * The car-park list's request: the places within params.radius of params' latitude and longitude
 * (left empty when not located; the server then measures from the city), nearest first, a page at
 * a time.
 */
public class NearListModel extends BaseListPresenter<NearInfo> {

    @Override
    public Observable<NearInfoData> fetchList(PtrParamInfo params, String pageIndex, String pageSize) {
        TreeMap<String, String> path = RequestParams.getTrinityParams();
        path.put("method", "getParkingLocationByR");
        path.put("radius", params.radius);
        path.put("latitude", RequestParams.safeString(params.latitude));
        path.put("longitude", RequestParams.safeString(params.longitude));
        path.put("isPage", "1");
        path.put("pageIndex", pageIndex);
        path.put("pageSize", pageSize);
        return apiService.getParkingLocation(RequestParams.signParams(path));
    }
}
