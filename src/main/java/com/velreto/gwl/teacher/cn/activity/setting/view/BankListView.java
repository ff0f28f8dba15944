/*
 * Callbacks for a bank list: showBankList receives bank entries together with a separate list of
 * strings, and onResult receives a raw BaseResponse.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.BankListModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.ArrayList;

public interface BankListView extends Marker {
    void showBankList(ArrayList<BankListModel.Data.Bank> models, ArrayList<String> text);

    void onResult(BaseResponse baseResponse);
}
