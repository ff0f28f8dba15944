/*
 * Contract for starting the purchased-tracks load that the fragment triggers on refresh.
 */
package com.velreto.gwl.teacher.cn.activity.track.presenter;

public interface TrackPresenter {
    public void loadBuyedTracks();

}
