package com.velreto.gwl.teacher.cn.activity.match.auxiliary.b;

import com.velreto.gwl.teacher.cn.base.Callback2;

/**
 * Contract for loading the judges list by type and the details of one judge.
 */
public interface AuxiliaryContract extends Callback2{

    void loadJudges(String type);

    void loadJudgeDetails(String type);
}
