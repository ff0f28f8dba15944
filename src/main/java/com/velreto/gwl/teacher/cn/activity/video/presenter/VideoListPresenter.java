/*
 * Presenter contract for the current micro-lesson list and for the recording parameters.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 当前微课列表
 */
public interface VideoListPresenter extends BasePresenter {

    void loadVideoList(String page, String limit, String type);

    void loadParams();
}
