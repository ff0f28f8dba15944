package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface IFeedbackPresenter extends BasePresenter {
    /**
     * Both calls take a course id: one for its feedback, one for its attachments.
     */
    void loadFeedback(String courseId);

    void loadAttachment(String courseId);
}
