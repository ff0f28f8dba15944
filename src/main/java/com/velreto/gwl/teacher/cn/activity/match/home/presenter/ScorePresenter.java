package com.velreto.gwl.teacher.cn.activity.match.home.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 分数发布列表界面逻辑处理接口
 */
public interface ScorePresenter extends BasePresenter {
    /**
     * Loads one competition's score list of the given type for the attached list view.
     */
    void loadScoreList(String competitionId, String type);

    void postScore(String signupId, String score);
}
