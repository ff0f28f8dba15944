package com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Contract for loading a page of the tidbit video list.
 */
public interface TidbitVideoContract extends BasePresenter {

    void loadTidbitVideos(String page);
}
