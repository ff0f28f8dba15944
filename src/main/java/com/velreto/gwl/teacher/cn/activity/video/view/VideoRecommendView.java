/*
 * View contract for a recommended-video screen: sharing with a thumbnail, showing follow state and
 * related videos, clearing its list and opening a chosen item.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.graphics.Bitmap;

import com.velreto.gwl.teacher.cn.activity.video.model.FocusModel;
import com.velreto.gwl.teacher.cn.activity.video.model.RelatedModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface VideoRecommendView extends Marker {

    void shareVideo(Bitmap bitmap, int type);

    void showFollowState(FocusModel focusModel);

    void showRelated(RelatedModel relatedModel);

    void clearList();

    /**
     * Receives one MediaList item, the same row type that VideoListActivity shows in its list.
     */
    void openVideo(VideoListModel.Data.MediaList mediaList);
}
