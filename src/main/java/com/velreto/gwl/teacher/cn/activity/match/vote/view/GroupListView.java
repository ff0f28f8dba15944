/*
 * Callback a view implements to receive a GroupListModel for display; it also extends Marker.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import com.velreto.gwl.teacher.cn.activity.match.vote.model.GroupListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface GroupListView extends Marker {
    public void showGroupList(GroupListModel groupListModel);

}
