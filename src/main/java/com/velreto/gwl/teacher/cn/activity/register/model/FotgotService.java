/*
 * Retrofit declarations for the password endpoints: resetting a forgotten password with an SMS
 * code, changing a password with a token, and requesting an SMS code for a mobile number. Each
 * call returns an Observable of ForgotModel, and nothing is sent until a caller subscribes.
 */
package com.velreto.gwl.teacher.cn.activity.register.model;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 类描述：忘记密码接口
 * 包名： com.velreto.gwl.teacher.cn.activity.register.model
 */

public interface FotgotService {

    /**
     * Form-encoded POST; each argument becomes a form field named by its annotation.
     */
    @FormUrlEncoded
    @POST("account/forget")
    Observable<ForgotModel> forget(@Field("mobile") String mobile,
                          @Field("password") String password,
                          @Field("sms_code") String sms_code,
                          @Field("app_version") String app_version,
                          @Field("os_type") String os_type,
                          @Field("os_version") String os_version,
                          @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("account/updatePwd")
    Observable<ForgotModel> amend(@Field("token") String token,
                          @Field("old_password") String old_password,
                          @Field("new_password") String new_password
    );

    /**
     * Query-string GET on the same path as the code request in RegisterService.
     */
    @GET("sms/code")
    Observable<ForgotModel> getCapt(@Query("mobile") String mobile);


}
