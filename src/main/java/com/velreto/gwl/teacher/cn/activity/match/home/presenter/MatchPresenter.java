/*
 * Contract for the match home presenter, which loads signup data for one competition and a page of
 * the match list.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 比赛首页列表界面逻辑处理接口
 */
public interface MatchPresenter extends BasePresenter {
    void loadSignup(String competitionId);

    void loadMatchList(String token, String page, String size);
}
