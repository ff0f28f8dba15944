package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Extends BasePresenter, which declares the detach call that PasswordPresenter overrides.
 */
public interface PasswordContract extends BasePresenter {

    void checkPayPasswordSet();

    void savePayPassword(String password,String oldPassword);

    /**
     * True only when every input check passes. A non-empty hasPassword makes oldPassword required.
     */
    boolean checkPasswordInput(String hasPassword,String oldPassword,String password,String repeat);

}
