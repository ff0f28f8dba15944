package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Settings presenter contract. The detach call comes from BasePresenter.
 */
public interface SettingContract extends BasePresenter {

    void logOut();

    void updateAvatar(String key);

    void updateField(String key, String value);

    void loadCityList();
    void updateCity(String cityId);

    /**
     * Five positional String fields, so swapped arguments still compile.
     */
    void updateUserInfo(String qq, String gender, String cityId, String occupationId, String birthday);

    void loadGenderList();

    void loadSpecialtyList();

    void loadQiniuToken();

}
