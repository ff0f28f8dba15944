package com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Contract for loading the judges list by type and the details of one judge.
 */
public interface AuxiliaryContract extends BasePresenter {

    void loadJudges(String type);

    void loadJudgeDetails(String type);
}
