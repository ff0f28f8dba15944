/*
 * Callback contract through which a presenter hands a loaded SpecialtyModel to its screen.
 */
package com.velreto.gwl.teacher.cn.activity.course.fragmeng;

import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface SpecialtyView extends Marker {
    void showSpecialty(SpecialtyModel model);
}
