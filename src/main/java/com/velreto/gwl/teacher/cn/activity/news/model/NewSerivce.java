/*
 * Retrofit definition of a single GET to the relative path news/list, sending token, category,
 * page and size as string query parameters and emitting a NewsModel.
 */
package com.velreto.gwl.teacher.cn.activity.news.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewSerivce {

    @GET("news/list")
    Observable<NewsModel> loadNewsList(@Query("token") String token, @Query("category_id") String category_id, @Query("page") String page, @Query("limit") String limit);
}
