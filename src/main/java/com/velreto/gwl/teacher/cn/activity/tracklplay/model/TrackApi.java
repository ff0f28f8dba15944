/*
 * Retrofit endpoints for tracks: a click report sending the track id and token as query
 * parameters, and a streamed download by full URL.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TrackApi
{

    @GET("track/clicks")
    Observable<BaseResponse> reportClick(@Query("trackId") String trackId, @Query("token") String token);


    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

}
