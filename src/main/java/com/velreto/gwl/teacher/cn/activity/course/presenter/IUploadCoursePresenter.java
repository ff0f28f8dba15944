/*
 * Presenter contract for submitting a course with a title, an introduction, a video URL and a
 * teacher id.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface IUploadCoursePresenter extends BasePresenter {
    void uploadCourse(String title, String introduce, String videoUrl, String teacherId);
}
