/*
 * Callbacks through which a rank presenter delivers a loaded popularity list or reports that the
 * load failed.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment;

import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface PopularityView extends Marker {
  void showPopularityList(PopularityListModel model);
  void onLoadFailed();
}
