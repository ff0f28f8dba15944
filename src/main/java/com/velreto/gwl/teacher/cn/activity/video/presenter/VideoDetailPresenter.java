/*
 * Presenter contract for the micro-lesson detail screen: related videos, opening one, a share
 * thumbnail and follow state.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;
import com.velreto.gwl.teacher.cn.activity.video.model.RelatedModel;

/**
 * 微课详情
 */
public interface VideoDetailPresenter extends BasePresenter {

    void loadRelated(String id);

    void openRelated(RelatedModel.Data.Video_list entry);

    void loadThumbnail(String url, int scene);

    void loadFocus(String id);
}
