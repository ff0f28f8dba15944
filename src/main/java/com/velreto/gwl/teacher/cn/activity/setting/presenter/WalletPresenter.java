/*
 * Each wallet operation gets a SetingService for its base URL, runs the request on an io thread
 * and handles the result on the main thread, casting the view to AccountView or BankListView
 * depending on the method, so the view passed in must implement the interface that method uses.
 * Every call except loadWechatAccessToken sends the login token from AppInfo. Calls the user
 * starts use ActionObserver with a progress HUD; background loads use SilentObserver. detach only
 * clears the view: requests still running finish, and every callback checks for a null view first.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.AccessModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.AuthModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BalanceModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BankCardModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.BankListModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.PaySetModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.view.AccountView;
import com.velreto.gwl.teacher.cn.activity.setting.view.BankListView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.Md5Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wallet presenter behind BalanceActivity (AccountView) and CardBindActivity (BankListView): the
 * balance, bank card, WeChat bind, pay password, withdraw and bank list calls.
 */
public class WalletPresenter implements WalletContract {
    private static final String API = "https://api.example/v2/app/";
    /**
     * Only loadWechatAccessToken uses this base; every other call goes to API.
     */
    private static final String WECHAT_API = "https://api.weixin.qq.com/";

    /**
     * Cleared by detach; typed as Marker and cast per method to AccountView or BankListView.
     */
    private Marker view;
    /**
     * Held weakly so the presenter does not keep the context alive; the HUD gets whatever get()
     * returns, which can be null once the context is collected.
     */
    private WeakReference<Context> contextRef;

    public WalletPresenter(Context context, Marker view) {
        contextRef = new WeakReference<>(context);
        this.view = view;
    }

    /**
     * Asks RetrofitUtils for a Retrofit on every call, so each request uses exactly the base URL
     * passed here.
     */
    private SetingService service(String baseUrl) {
        return RetrofitUtils.createRetrofit(baseUrl).create(SetingService.class);
    }

    /**
     * Observer for a call the user started: shows the HUD while it runs; failures leave the screen as it is.
     */
    private abstract class ActionObserver<T extends BaseResponse> extends BaseObserver<T> {
        ActionObserver() {
            super(SysApplication.getInstance());
        }

        @Override
        protected void showDialog() {
            // The HUD opens only while a view is attached, but hideDialog dismisses it without
            // that check.
            if (view != null) ProgressHud.show(contextRef.get(), null);
        }

        @Override
        protected void hideDialog() {
            ProgressHud.dismiss();
        }

        /**
         * Errors are dropped: the view gets no callback and keeps what it shows.
         */
        @Override
        public void onError(ExceptionHandle.ResponeThrowable e) {
        }
    }

    /**
     * Observer for a background load: no HUD, failures leave the screen as it is.
     */
    private abstract class SilentObserver<T extends BaseResponse> extends BaseObserver<T> {
        SilentObserver() {
            super(SysApplication.getInstance());
        }

        @Override
        protected void showDialog() {
        }

        @Override
        protected void hideDialog() {
        }

        @Override
        public void onError(ExceptionHandle.ResponeThrowable e) {
        }
    }

    @Override
    public void loadBalance() {
        service(API).getBalance(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<BalanceModel>() {
                    @Override
                    protected void onSuccess(BalanceModel model) {
                        // The balance goes to showBalance; withdraw sends its BalanceModel to
                        // showBalanceResult instead.
                        if (view != null) ((AccountView) view).showBalance(model);
                    }
                });
    }

    @Override
    public void loadBankCard() {
        service(API).getCardInfo(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<BankCardModel>() {
                    @Override
                    protected void onSuccess(BankCardModel model) {
                        if (view != null) ((AccountView) view).showBankCard(model);
                    }
                });
    }

    @Override
    public void checkWechatBind() {
        // Shows the HUD although it only reads the bind status, unlike loadBalance and
        // loadBankCard.
        service(API).authStatus(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver<AuthModel>() {
                    @Override
                    protected void onSuccess(AuthModel model) {
                        if (view != null) ((AccountView) view).showWechatBindStatus(model);
                    }
                });
    }

    @Override
    public void loadWechatAccessToken(String code) {
        // Exchanges the authorization code with WeChat directly, sending app id, app secret, the
        // code and the grant type authorization_code.
        service(WECHAT_API).getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (view != null) ProgressHud.show(contextRef.get(), null);
                    }

                    @Override
                    public void onNext(AccessModel model) {
                        if (view != null) ((AccountView) view).showAccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void bindWechat(String openid, String unionid) {
        // Sends openid and unionid with the login token; the reply goes to showWechatBound.
        service(API).Auth(AppInfo.getLoginToken(), openid, unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver<AuthModel>() {
                    @Override
                    protected void onSuccess(AuthModel model) {
                        if (view != null) ((AccountView) view).showWechatBound(model);
                    }
                });
    }

    @Override
    public void checkPayPasswordSet() {
        service(API).HasPassword(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver<PaySetModel>() {
                    @Override
                    protected void onSuccess(PaySetModel model) {
                        if (view != null) ((AccountView) view).showPaySet(model);
                    }
                });
    }

    @Override
    public void withdraw(String password) {
        // The password goes out as given, while saveBankCard hashes its password first.
        service(API).postWithdraw(AppInfo.getLoginToken(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver<BalanceModel>() {
                    @Override
                    protected void onSuccess(BalanceModel model) {
                        if (view != null) ((AccountView) view).showBalanceResult(model);
                    }
                });
    }

    @Override
    public void loadBankList() {
        // The second argument is Integer.MAX_VALUE sent as text, "2147483647".
        service(API).getBankList(AppInfo.getLoginToken(), String.valueOf(Integer.MAX_VALUE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver<BankListModel>() {
                    @Override
                    protected void onSuccess(BankListModel model) {
                        // Two parallel lists in the server's order: names.get(i) is the name of
                        // banks.get(i).
                        ArrayList<BankListModel.Data.Bank> banks = new ArrayList<>();
                        ArrayList<String> names = new ArrayList<>();
                        for (BankListModel.Data.Bank bank : model.getData().getList()) {
                            banks.add(bank);
                            names.add(bank.getName());
                        }
                        // The lists are built before the view check, so after detach they are made
                        // and then dropped.
                        if (view != null) ((BankListView) view).showBankList(banks, names);
                    }
                });
    }

    @Override
    public void saveBankCard(String name, String cardNo, String bankId, String subbranch, String password) {
        // Only the password is MD5-hashed through Md5Util; name, card number, bank id and
        // subbranch go out as given.
        service(API).saveCardInfo(AppInfo.getLoginToken(), name, cardNo, bankId, subbranch, Md5Util.md5(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionObserver<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The raw BaseResponse is handed to BankListView.onResult without any
                        // status check here.
                        if (view != null) ((BankListView) view).onResult(response);
                    }
                });
    }

    @Override
    public void detach() {
        // Running requests are not disposed; their callbacks find the null view and skip it.
        view = null;
    }
}
