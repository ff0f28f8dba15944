package com.velreto.gwl.teacher.cn.activity.setting.presenter;

public interface LoadablePresenter {

    /**
     * Takes no arguments and returns nothing, so cleanup relies only on the implementer's own
     * state.
     */
    void release();

}
