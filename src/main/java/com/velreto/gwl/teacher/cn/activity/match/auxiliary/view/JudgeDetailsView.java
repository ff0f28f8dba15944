/*
 * Callback contract through which a caller hands a loaded JudgeDetailsModel to the screen that
 * displays judge details.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgeDetailsModel;
import com.velreto.gwl.teacher.cn.base.Marker;

/**
 * 评委信息界面回调接口
 */
public interface JudgeDetailsView extends Marker {
    void showJudgeDetails(JudgeDetailsModel model);
}
