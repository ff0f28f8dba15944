package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

import java.util.List;

public interface ICoursePresenter extends BasePresenter {

    /**
     * Fetches an upload token; CoursePresenter passes the result to showQiniu.
     */
    void loadQiniuToken2();

    void getFeedCourse2(String courseId);

    void submitCourse2(String courseId, List<String> imageUrls, String picStr, String content);
}
