/*
 * Callbacks a track screen implements to receive one track, the full track model or just its list,
 * Alipay and WeChat models, and track details.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import com.velreto.gwl.teacher.cn.activity.track.model.AlipayModel;
import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackInfo;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;

import java.util.List;

public interface TrackDataView {

    void showTrack(TrackModel.Data.Tracks track);

    void showAllTracks(AllTrackModel model);

    /**
     * Receives only the Track_list entries, unlike showAllTracks, which takes the whole model.
     */
    void showTrackList(List<AllTrackModel.Data.Track_list> list);

    void showAlipay(AlipayModel alipay);

    void showWechat(WechatModel wechat);

    void showTrackInfo(TrackInfo trackInfo);

}
