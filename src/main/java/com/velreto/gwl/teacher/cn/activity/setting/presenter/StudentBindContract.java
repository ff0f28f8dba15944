package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Results are delivered to the view. The detach call comes from BasePresenter.
 */
public interface StudentBindContract extends BasePresenter{

    void loadStudentsInfo(String status);

    void checkBindStudent(String studentId,String status);

    void unBindStudent(String studentId);

}
