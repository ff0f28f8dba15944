package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface ITeacherListPresenter extends BasePresenter {
    /**
     * Loads one page of teachers whose name matches the keyword, within the given specialty.
     */
    void loadTeachers(String specialtyId, String keyword, String page, int limit);
}
