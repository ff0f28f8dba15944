/*
 * Callback contract for a judge list screen: a caller passes it a loaded JudgesModel, or calls
 * showError instead.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgesModel;
import com.velreto.gwl.teacher.cn.base.Marker;

/**
 * 评委列表界面回调接口
 */
public interface JudgesView extends Marker {
    void showJudges(JudgesModel model);

    void showError();
}
