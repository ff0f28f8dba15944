/*
 * The one callback by which a loaded page of specialty groups reaches its view.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment;

import com.velreto.gwl.teacher.cn.activity.match.rank.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface SpecialtyView extends Marker {
  void showSpecialtyList(SpecialtyModel model);
}
