/*
 * Declares the single Retrofit GET call that fetches one page of clip videos, passing the login
 * token and a 1-based page number as query strings.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TidbitVideoService {

    /**
     * 花絮视频列表
     *
     * @param str_page 页号，从1开始
     */
    @GET("competition/goedeClipVideo/list")
    Observable<TidbitVideoListModel> loadTidbitVideoList(@Query("token") String token,
                                                @Query("page") String str_page);
}
