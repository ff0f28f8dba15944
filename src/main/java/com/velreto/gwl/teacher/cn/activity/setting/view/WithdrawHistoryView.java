/*
 * Single callback through which a page of withdrawal history arrives as a WidthdrawHistoryModel.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.WidthdrawHistoryModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface WithdrawHistoryView extends Marker{
    void showWithdrawHistory(WidthdrawHistoryModel withdrawHistoryModel);
}
