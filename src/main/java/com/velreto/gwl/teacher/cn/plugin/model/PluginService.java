/*
 * Declares the Retrofit GET endpoint that returns a QiniuModel, sending the caller's token as a
 * query parameter.
 */
package com.velreto.gwl.teacher.cn.plugin.model;

import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PluginService {
    @GET("qiniu/token")
    Observable<QiniuModel> loadQiniuToken(@Query("token") String token);
}
