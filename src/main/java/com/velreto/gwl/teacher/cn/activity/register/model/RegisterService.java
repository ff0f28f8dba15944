package com.velreto.gwl.teacher.cn.activity.register.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 类描述：接口
 * 包名： com.velreto.gwl.teacher.cn.activity.register.model
 */

public interface RegisterService {

    @GET("sms/code")
    Observable<RegisterModel> getCapt(@Query("mobile") String mobile);

    @GET("account/register")
    Observable<RegisterModel> register(@Query("mobile") String mobile,
                              @Query("password") String password,
                              @Query("sms_code") String sms_code,
                              @Query("app_version") String app_version,
                              @Query("os_type") String os_type,
                              @Query("os_version") String os_version,
                              @Query("device_id") String device_id);

}
