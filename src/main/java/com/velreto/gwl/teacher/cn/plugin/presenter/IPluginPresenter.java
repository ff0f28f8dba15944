/*
 * Presenter contract that adds one token-loading request to the base presenter.
 */
package com.velreto.gwl.teacher.cn.plugin.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

public interface IPluginPresenter extends BasePresenter {
    void loadQiniuToken();
}
