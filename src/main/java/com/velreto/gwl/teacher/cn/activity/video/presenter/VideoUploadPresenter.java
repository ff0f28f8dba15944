/*
 * Contract for posting a new micro-lesson's title, introduction and video URL.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 微课上传
 */
public interface VideoUploadPresenter extends BasePresenter {

    void upload(String title, String introduce, String videoUrl);
}
