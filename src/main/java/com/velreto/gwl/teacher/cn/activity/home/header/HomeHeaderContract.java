package com.velreto.gwl.teacher.cn.activity.home.header;

/**
 * Implemented by HomeHeaderPresenter: the day's header images and the user info for MineView.
 */
public interface HomeHeaderContract {
    void showDayImages();

    void loadUserInfo();
}
