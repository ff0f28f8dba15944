/*
 * Retrofit interface for the login request: a form-encoded POST whose six fields are supplied by
 * the caller, returned as an RxJava Observable emitting a LoginModel.
 */
package com.velreto.gwl.teacher.cn.activity.login.model;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    @FormUrlEncoded @POST("account/login") Observable<LoginModel> login(@Field("mobile") String phoneNumber,
            @Field("password") String password, @Field("app_version") String appVersion,
            @Field("os_type") String osType, @Field("os_version") String osVersion,
            @Field("device_id") String deviceId);
}
