/*
 * Retrofit endpoint declarations for the home screen: carousel, paged media, paged news by
 * category, latest app version and all tracks. Each call returns an RxJava Observable emitting the
 * parsed model, and every argument, including the token each method takes, is sent as a query
 * parameter; paging values are passed as strings.
 */
package com.velreto.gwl.teacher.cn.activity.home.model;

import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;
import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainService {
    //获取轮播图
    @GET("carousel/all")
    Observable<AdplayModel> loadAdplay(@Query("token") String token);

    //媒体课程列表
    @GET("media/list")
    Observable<MediaModel> loadMedia(@Query("token") String token, @Query("page") String page, @Query("limit") String limit);

    //讯息资讯
    @GET("news/list")
    Observable<NewsModel> loadNewsList(@Query("token") String token, @Query("category_id") String category_id, @Query("page") String page, @Query("limit") String limit);

    @GET("version/latest")
    Observable<Version> versionCheck(@Query("token") String token, @Query("client_type") String client_type, @Query("os_type") String os_type);

    //所有轨迹
    @GET("track/all")
    Observable<AllTrackModel> loadTrackList(@Query("token") String token);
}
