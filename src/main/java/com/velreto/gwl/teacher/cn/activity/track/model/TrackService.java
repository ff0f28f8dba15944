package com.velreto.gwl.teacher.cn.activity.track.model;

import io.reactivex.g;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TrackService {

    @GET("track/user")
    g<TrackModel> loadBuyedTrack(@Query("token") String token);

    @GET("track/all")
    g<AllTrackModel> loadAllTrack(@Query("token") String token);

    @GET("track/get")
    g<TrackInfo> loadTrackInfo(@Query("token") String token,@Query("track_id") String track_id);

    @GET("wc/fkAll")
    g<WechatModel> loadWechat(@Query("token") String token,@Query("track_id") String track_id);

    @GET("fb/fkAll")
    g<AlipayModel> loadAlipay(@Query("token") String token,@Query("track_id") String track_id);
}
