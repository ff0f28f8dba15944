package com.velreto.gwl.teacher.cn.plugin.model;

import io.reactivex.g;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PluginService {
    /**
     * The login token is sent as the "token" query parameter and the reply is parsed into
     * QiniuModel.
     */
    @GET("qiniu/token")
    g<QiniuModel> loadQiniuToken(@Query("token") String uuid);
}
