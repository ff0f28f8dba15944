/*
 * Callbacks a home screen implements to show a media model, an ad model, or an empty state.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import com.velreto.gwl.teacher.cn.activity.home.model.AdplayModel;
import com.velreto.gwl.teacher.cn.activity.home.model.MediaModel;

public interface HomeMediaView {

    void showMedia(MediaModel mediaModel);

    void showAd(AdplayModel adplayModel);

    void showEmpty();

}
