/*
 * Callback contract through which a screen receives one Curriculum model to display.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface CurriculumView extends Marker{
   void showCurriculum(Curriculum curriculum);
}
