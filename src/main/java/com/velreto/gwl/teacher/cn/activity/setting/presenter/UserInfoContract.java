package com.velreto.gwl.teacher.cn.activity.setting.presenter;

/**
 * Does not extend BasePresenter, so implementers have no detach call.
 */
public interface UserInfoContract {

    void loadUserInfo();

    void saveUserInfo(String userName,String gender,String qq,String email,String occupationId,String cityId,String birthday,String mobile,String sign);

    void loadCityList();

    void loadGenderList();

    void loadSpecialtyList();

    void loadQiniuToken();
}
