/*
 * Declares the Retrofit endpoints of the video feature. Each method issues a GET with its
 * arguments as query parameters and returns an RxJava Observable of the parsed body. Retrofit
 * leaves out a query parameter whose value is null. Every call takes the token first. The media
 * and campus variants of focus and related share the same FocusModel and RelatedModel result
 * types.
 */
package com.velreto.gwl.teacher.cn.activity.video.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoService {

    //校园视频
    @GET("campus/video/list")
    Observable<VideoListModel> loadVideoList(
            @Query("token") String token,
            @Query("page") String page,
            @Query("limit") String limit,
            @Query("type") String type
    );

    //集团视频详情
    @GET("media/video/get")
    Observable<VideoModel> loadVideoInfo(
            @Query("token") String token,
            @Query("id") String id
    );

    //获取关注状态
    @GET("media/video/focus")
    Observable<FocusModel> loadFocus(
            @Query("token") String token,
            @Query("id") String id
    );

    //获取关注状态
    @GET("campus/video/focus")
    Observable<FocusModel> loadCampusFocus(
            @Query("token") String token,
            @Query("id") String id
    );

    //相关视频
    @GET("media/video/relatedVideo")
    Observable<RelatedModel> loadRelateInfo(
            @Query("token") String token,
            @Query("id") String id
    );

    //相关视频
    @GET("campus/video/relatedVideo")
    Observable<RelatedModel> loadCampusRelateInfo(
            @Query("token") String token,
            @Query("id") String id
    );

    /**
     * Returns the video time limits and bitrate wrapped in VideoParamModel.
     */
    @GET("campus/video/videoParam")
    Observable<VideoParamModel> loadParam(
            @Query("token") String token
    );

    /**
     * This save request is a GET, so title, introduce and videoUrl travel URL-encoded in the query
     * string rather than in a body. The result is a bare BaseResponse whose status alone reports
     * success.
     */
    @GET("campus/video/save")
    Observable<BaseResponse> postVideoInfo(
            @Query("token") String token,
            @Query("title") String title,
            @Query("introduce") String introduce,
            @Query("videoUrl") String videoUrl
    );
}
