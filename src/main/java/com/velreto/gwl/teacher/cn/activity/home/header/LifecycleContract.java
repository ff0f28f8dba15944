package com.velreto.gwl.teacher.cn.activity.home.header;

/**
 * Gives implementers a paired onStart and onStop hook.
 */
public interface LifecycleContract {
    void onStart();

    void onStop();
}
