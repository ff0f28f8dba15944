/*
 * Declares the single logout call that LoginOutPresenter implements.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

public interface LoginOutContract {

    void logOut();

}
