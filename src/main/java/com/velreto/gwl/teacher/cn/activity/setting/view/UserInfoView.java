/*
 * Callbacks that deliver user profile models and several option lists: genders and specialties
 * each arrive as models plus a list of strings, while showCities gets provinces with their names
 * and, one level deeper, a list of city models and a list of names for each outer entry.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.AppUserModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.CityModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.GenderModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.UserInfoModel;

import java.util.ArrayList;

public interface UserInfoView  {

    void showUserInfo(UserInfoModel userInfoModel);

    void showAppUser(AppUserModel appUserModel);

    void showQiniu(QiniuModel qiniuModel);

    void showGenders(ArrayList<GenderModel.Data> models, ArrayList<String> text);

    void showCities(ArrayList<CityModel.Data> provinces, ArrayList<String> provinceNames, ArrayList<ArrayList<CityModel.Data>> cities, ArrayList<ArrayList<String>> cityNames);

    void showSpecialties(ArrayList<SpecialtyModel.Data> models, ArrayList<String> text);
}
