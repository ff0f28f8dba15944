package com.velreto.gwl.teacher.cn.activity.video.presenter;

/**
 * 微课信息接口
 */
public interface VideoInfoPresenter {

    void loadVideoDetail(String id);

    void loadThumbnail(String id, int position);

    void loadFocus2(String id);
}
