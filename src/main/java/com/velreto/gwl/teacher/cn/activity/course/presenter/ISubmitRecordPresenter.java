package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface ISubmitRecordPresenter extends BasePresenter {
    /**
     * Submits a recorded video URL and cover URL for the given course.
     */
    void submitRecord(String courseId, String videoUrl, String coverUrl, int time);
}
