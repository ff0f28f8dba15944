package com.velreto.gwl.teacher.cn.activity.login.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginService {
    @GET("account/login") Observable<LoginModel> login(@Query("mobile") String phoneNumber,
            @Query("password") String password, @Query("app_version") String appVersion,
            @Query("os_type") String osType, @Query("os_version") String osVersion,
            @Query("device_id") String deviceId);
}
