package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Looks up a single student by number. The detach call comes from BasePresenter.
 */
public interface StudentQueryContract extends BasePresenter {

    void queryStudent(String studentNubmer);

}
