package com.velreto.gwl.teacher.cn.activity.home.header;

/**
 * Implemented by AdPresenter. Both calls run asynchronously and report through HomeMediaView.
 */
public interface AdContract {

    void loadAdplay2(String code);

    void loadMedia2(String id, String csatId);

}
