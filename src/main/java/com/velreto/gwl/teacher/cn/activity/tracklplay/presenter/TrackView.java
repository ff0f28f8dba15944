package com.velreto.gwl.teacher.cn.activity.tracklplay.presenter;

public interface TrackView
{

    void reportClick(String trackId);

    void downloadTrack(String trackId,String path);

}
