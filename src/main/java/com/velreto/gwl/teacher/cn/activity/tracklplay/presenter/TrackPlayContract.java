/*
 * Presenter operations: report a track click by id, and download a url to a path.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.presenter;

public interface TrackPlayContract
{

    void reportClick(String trackId);

    void downloadTrack(String url,String path);

}
