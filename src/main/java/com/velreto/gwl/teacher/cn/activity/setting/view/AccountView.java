/*
 * Callbacks through which account data reaches an implementing view: access, balance, bank card
 * and payment settings models, two methods that each take an AuthModel, and the entered payment
 * password as a plain String. All return void, so results come back only by these calls.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.AccessModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.AuthModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BalanceModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BankCardModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.PaySetModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface AccountView extends Marker {
    void showAccess(AccessModel accessModel);

    void onPayPasswordEntered(String password);

    void showWechatBound(AuthModel authModel);

    void showWechatBindStatus(AuthModel authModel);

    void showBalance(BalanceModel balanceModel);

    void showBalanceResult(BalanceModel balanceModel);

    void showBankCard(BankCardModel bankCardModel);

    void showPaySet(PaySetModel paySetModel);
}
