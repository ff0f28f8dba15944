package com.velreto.gwl.teacher.cn.activity.match.home.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * 比赛首页列表界面逻辑处理接口
 */
public interface MatchPresenter extends BasePresenter {
    void signupGet2(String token);

    /**
     * Requests one page of the match list. Page and size are sent as strings.
     */
    void getMatchList2(String token, String page, String size);
}
