/*
 * View contract through which the list presenter delivers each loaded page of videos.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface VideoListView extends Marker {

    void showVideoList(VideoListModel videoListModel);
}
