package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface ITeacherDetailPresenter extends BasePresenter {
    /**
     * Both calls take a teacher id: one for the teacher's videos, one for the teacher's profile.
     */
    void loadTeacherVideos(String teacherId);

    void loadTeacherInfo(String teacherId);
}
