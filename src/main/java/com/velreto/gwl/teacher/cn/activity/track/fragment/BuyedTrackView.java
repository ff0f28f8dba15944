/*
 * Callbacks through which a presenter delivers a purchased-track result, or a load failure, to the
 * screen.
 */
package com.velreto.gwl.teacher.cn.activity.track.fragment;

import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;

public interface BuyedTrackView {
    public void showTracks(TrackModel response) ;
    public void showLoadError();
}
