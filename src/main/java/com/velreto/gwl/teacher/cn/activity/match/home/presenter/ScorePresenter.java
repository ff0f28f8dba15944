package com.velreto.gwl.teacher.cn.activity.match.home.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 分数发布列表界面逻辑处理接口
 */
public interface ScorePresenter extends BasePresenter {
    /**
     * Loads the score list for the given cid and sends the result to the attached list view.
     */
    void getScoreList2(String token, String cid);

    void postScore2(String cid, String selection);
}
