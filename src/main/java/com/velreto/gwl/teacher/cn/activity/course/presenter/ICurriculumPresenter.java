/*
 * Presenter contract for loading one page of courses filtered by a status string.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface ICurriculumPresenter extends BasePresenter {
    void loadCurriculum(String status, String page);
}
