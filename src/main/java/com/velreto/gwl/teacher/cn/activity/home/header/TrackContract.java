package com.velreto.gwl.teacher.cn.activity.home.header;

import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackInfo;

import java.util.List;

/**
 * Implemented by TrackPresenter. The show methods convert models, and the load2 methods start
 * network requests.
 */
public interface TrackContract {
    void showTrack(AllTrackModel.Data.Track_list list);

    void showTrackInfo(TrackInfo info);

    void loadTrackInfo2(String scene);

    void filterTracks(String key, List<AllTrackModel.Data.Track_list> list);

    void setShowProgress(boolean showProgress);

    void loadAlipay2(String localTrackId);

    void loadAllTrack2(boolean progress);

    void loadWechat2(String trackId);
}
