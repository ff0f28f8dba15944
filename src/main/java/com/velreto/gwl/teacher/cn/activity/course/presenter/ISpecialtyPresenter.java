package com.velreto.gwl.teacher.cn.activity.course.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface ISpecialtyPresenter extends BasePresenter {
    void loadSpecialties();
    /**
     * Loads one page of teachers; a null specialtyId or keyword leaves that filter out.
     */
    void loadTeachers(String specialtyId, String keyword, String page);
}
