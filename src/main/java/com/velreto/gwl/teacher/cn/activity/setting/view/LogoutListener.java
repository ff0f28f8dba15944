/*
 * Single callback, logout(), which SettingActivity implements to end the session.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

public interface LogoutListener {
    void logout();
}
