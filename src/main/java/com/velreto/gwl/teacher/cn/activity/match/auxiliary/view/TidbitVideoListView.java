/*
 * Callback contract for the tidbit video list screen, receiving either a loaded
 * TidbitVideoListModel or a showError call.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.TidbitVideoListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

/**
 * 赛事花絮视频列表界面回调接口
 */
public interface TidbitVideoListView extends Marker {
    void showTidbitVideoList(TidbitVideoListModel model);

    void showError();
}
