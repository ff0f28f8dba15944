package com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Contract for loading a page of the judges list and the details of one judge.
 */
public interface AuxiliaryContract extends BasePresenter {

    void loadJudges(String page);

    void loadJudgeDetails(String id);
}
