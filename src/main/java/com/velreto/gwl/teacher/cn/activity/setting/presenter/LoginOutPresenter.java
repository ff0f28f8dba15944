/*
 * Sends a logout request with the current login token and device id, then tells the view to log
 * out. The request runs on an RxJava io thread and its callbacks on the Android main thread.
 * Success and error both end in view.logout(), so the local logout happens whatever the server
 * answers.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.LoginOutModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.view.LogoutListener;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginOutPresenter implements LoginOutContract {
    /**
     * Kept as a strong reference and called without a null check from both result callbacks.
     */
    private LogoutListener  view;
    /**
     * Held weakly so a pending request does not keep the Context alive; get() returns null once
     * the Context has been collected.
     */
    private WeakReference<Context> contextRef;

    public LoginOutPresenter(LogoutListener view, Context context){
        this.view = view;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void logOut() {
        // A new Retrofit instance and service proxy are built on every call.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .loginOut(AppInfo.getLoginToken(), ScreenUtils.getInstance().getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginOutModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(LoginOutModel response) {
                        onLoggedOut(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        view.logout();
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    // The response model is not inspected, so any successful reply triggers the
                    // same logout.
                    protected void onLoggedOut(LoginOutModel model){
                        view.logout();
                    }
                });
    }

}
