package com.velreto.gwl.teacher.cn.activity.setting.presenter;

public interface LoadablePresenter {

    /**
     * Starts the load; the implementer hands the result to its own view.
     */
    void load();

}
