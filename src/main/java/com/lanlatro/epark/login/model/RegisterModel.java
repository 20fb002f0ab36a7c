/*
 * Builds the signed register request: the shared public parameters with method "register", the
 * phone and the password.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the register screen; the SMS code requests are ParkingApiService's.
 */
public class RegisterModel extends ParkingApiService {

    /**
     * 注册: 手机号(验证码已核对)与密码
     */
    public Observable<LoginRegisterInfo> register(String phone, String password) {
        // A fresh parameter map each call; the TreeMap keeps its keys sorted for signParams.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "register");
        path.put("userPhoneNum", phone);
        // The password goes in as the caller passes it, and RegisterPresenter passes the typed
        // one.
        path.put("passWord", password);
        return apiService.register(RequestParams.signParams(path));
    }
}
