/*
 * View contract for the profile screen: apply background and avatar resources, show user info, and
 * react to the result of the pay-password check.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import com.velreto.gwl.teacher.cn.activity.setting.model.PaySetModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.UserInfoModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface MineView extends Marker {

    void setImages(int bgRes, int headRes);

    void showUserInfo(UserInfoModel model);

    void onPaySetLoaded(PaySetModel model);

}
