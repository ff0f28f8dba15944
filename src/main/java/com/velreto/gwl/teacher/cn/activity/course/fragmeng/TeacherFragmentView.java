package com.velreto.gwl.teacher.cn.activity.course.fragmeng;

import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.base.Marker;

/**
 * View that SpecialtyPresenterImpl.loadTeachers sends each loaded page of teachers to.
 */
public interface TeacherFragmentView extends Marker {
    void showTeacherList(TeacherModel teacherModel);
}
