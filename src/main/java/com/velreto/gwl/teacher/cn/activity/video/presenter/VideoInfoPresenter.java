/*
 * Presenter contract for video info: details with related videos, a share thumbnail and follow
 * state.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 微课信息接口
 */
public interface VideoInfoPresenter extends BasePresenter {

    void loadVideoDetail(String id);

    void loadThumbnail(String url, int scene);

    void loadFocus(String id);
}
