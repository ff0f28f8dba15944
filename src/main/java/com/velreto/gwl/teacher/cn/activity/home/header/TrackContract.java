package com.velreto.gwl.teacher.cn.activity.home.header;

import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackInfo;

import java.util.List;

/**
 * Implemented by TrackPresenter. The show methods convert models, and the load methods start
 * network requests.
 */
public interface TrackContract {
    void showTrack(AllTrackModel.Data.Track_list list);

    void showTrackInfo(TrackInfo info);

    void loadTrackInfo(String trackId);

    void filterTracks(String key, List<AllTrackModel.Data.Track_list> list);

    void setShowTracks(boolean showTracks);

    void loadAlipay(String trackId);

    void loadAllTrack(boolean progress);

    void loadWechat(String trackId);
}
