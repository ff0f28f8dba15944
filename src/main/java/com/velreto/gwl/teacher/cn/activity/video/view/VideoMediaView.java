/*
 * Callbacks the video detail presenter uses to push the detail, the follow result, a share
 * thumbnail and related videos into the screen.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.graphics.Bitmap;

import com.velreto.gwl.teacher.cn.activity.video.model.FocusModel;
import com.velreto.gwl.teacher.cn.activity.video.model.RelatedModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface VideoMediaView extends Marker {

    void showVideoDetail(VideoModel videoModel);

    void showFocusState(FocusModel focusModel);

    /**
     * type is passed through from the thumbnail request so the share target matches the button
     * that was tapped.
     */
    void shareVideo(Bitmap bitmap, int type);

    void showRelatedVideos(RelatedModel relatedModel);
}
