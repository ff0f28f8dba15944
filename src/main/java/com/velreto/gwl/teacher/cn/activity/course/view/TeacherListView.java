/*
 * Callback contract through which the teacher search screen receives the loaded teacher model.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface TeacherListView extends Marker{
    void showTeachers(TeacherModel teacherModel);
}
