package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Loads one page of the withdrawal history. The detach call comes from BasePresenter.
 */
public interface WithdrawHistoryContract extends BasePresenter {

    void loadWithdrawHistory(String pageNum);

}
