package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface ISpecialtyPresenter extends BasePresenter {
    void loadSpecialties();
    /**
     * reportUrls is a single string, not a list like the imageUrls in submitCourse.
     */
    void submitFeedback(String courseId, String content, String reportUrls);
}
