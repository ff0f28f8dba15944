/*
 * Declares the wallet operations: bank list and card, balance, withdrawal, WeChat binding and
 * access token, and the pay-password check. Every method returns void.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import com.velreto.gwl.teacher.cn.activity.BasePresenter;

/**
 * Wallet presenter contract. The detach call comes from BasePresenter.
 */
public interface WalletContract extends BasePresenter {

    void loadBankList();

    void withdraw(String password);

    void bindWechat(String openid, String unionid);

    void loadBankCard();
    void loadWechatAccessToken(String code);

    void saveBankCard(String name, String cardNo, String bankId, String subbranch, String password);

    void loadBalance();

    void checkWechatBind();

    void checkPayPasswordSet();

}
