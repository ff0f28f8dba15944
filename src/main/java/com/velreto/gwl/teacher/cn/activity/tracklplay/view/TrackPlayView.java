/*
 * Callbacks through which the player resets or advances the shown playback time.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.view;

public interface TrackPlayView {
    //重置进度条
    void resetProgress();
    //更新播放时间
    void updateDuration(int duration);
}
