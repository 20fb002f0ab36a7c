/*
 * Builds the login request from the shared public parameters plus the method, phone and password,
 * signs it, and returns the call as an Observable.
 */
package com.lanlatro.epark.login.model;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.api.ParkingApiService;
import com.lanlatro.epark.publics.request.params.RequestParams;

import java.util.TreeMap;

import rx.Observable;

/**
 * Requests of the login screen.
 */
public class LoginModel extends ParkingApiService {

    /**
     * 登录: 手机号与加密后的密码
     */
    public Observable<LoginRegisterInfo> login(String phone, String password) {
        // A fresh TreeMap each call, whose keys stay sorted when signParams receives them.
        TreeMap<String, String> path = RequestParams.getPublicParams();
        path.put("method", "login");
        path.put("userPhoneNum", phone);
        path.put("passWord", password);
        return apiService.login(RequestParams.signParams(path));
    }
}
