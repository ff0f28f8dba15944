package com.velreto.gwl.teacher.cn.activity.register.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 类描述：忘记密码接口
 * 包名： com.velreto.gwl.teacher.cn.activity.register.model
 */

public interface FotgotService {

    @GET("account/forget")
    Observable<ForgotModel> forget(@Query("mobile") String mobile,
                          @Query("password") String password,
                          @Query("sms_code") String sms_code,
                          @Query("app_version") String app_version,
                          @Query("os_type") String os_type,
                          @Query("os_version") String os_version,
                          @Query("device_id") String device_id);

    @GET("account/updatePwd")
    Observable<ForgotModel> amend(@Query("token") String token,
                          @Query("old_password") String old_password,
                          @Query("new_password") String new_password
    );

    @GET("sms/code")
    Observable<ForgotModel> getCapt(@Query("mobile") String mobile);


}
