package com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Contract for loading the tidbit video list for a given type.
 */
public interface TidbitVideoContract extends BasePresenter {

    void loadTidbitVideos(String type);
}
