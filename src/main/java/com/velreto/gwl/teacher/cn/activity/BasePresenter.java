/*
 * Contract that each presenter interface extends, requiring detach to release the view.
 */
package com.velreto.gwl.teacher.cn.activity;

public interface BasePresenter {
    void detach();
}
