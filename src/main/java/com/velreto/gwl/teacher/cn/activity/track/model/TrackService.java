/*
 * Declares the Retrofit GET endpoints behind the track screens: bought tracks, the full catalogue,
 * one track's details, and WeChat Pay and Alipay order data. Every call sends token as a query
 * parameter, and the last three also send track_id. Results are emitted through RxJava
 * Observables.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackService {

    @GET("track/user")
    Observable<TrackModel> loadBuyedTrack(@Query("token") String token);

    @GET("track/all")
    Observable<AllTrackModel> loadAllTrack(@Query("token") String token);

    @GET("track/get")
    Observable<TrackInfo> loadTrackInfo(@Query("token") String token,@Query("track_id") String track_id);

    @GET("wc/fkAll")
    Observable<WechatModel> loadWechat(@Query("token") String token,@Query("track_id") String track_id);

    @GET("fb/fkAll")
    Observable<AlipayModel> loadAlipay(@Query("token") String token,@Query("track_id") String track_id);
}
