/*
 * Operations of the course-feedback presenter: fetch a Qiniu token, load one course's feedback,
 * and submit a course with image URLs, a video URL and text.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

import java.util.List;

public interface ICoursePresenter extends BasePresenter {

    void loadQiniuToken();

    void getFeedCourse(String courseId);

    void submitCourse(String courseId, List<String> imageUrls, String videoUrl, String content);
}
