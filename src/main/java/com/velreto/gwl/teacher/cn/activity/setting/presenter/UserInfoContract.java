/*
 * Declares loading and saving the user's profile, plus loading the city, gender and specialty
 * lists and the Qiniu token.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

public interface UserInfoContract {

    void loadUserInfo();

    void saveUserInfo(String name,String gender,String birthday,String email,String specialtyId,String provinceId,String cityId,String image,String coursePrice);

    void loadCityList();

    void loadGenderList();

    void loadSpecialtyList();

    void loadQiniuToken();
}
