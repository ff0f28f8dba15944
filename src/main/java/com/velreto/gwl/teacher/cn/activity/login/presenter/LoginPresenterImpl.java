/*
 * Validates the entered phone number and password, then sends them with app and device details to
 * the login endpoint and reports the parsed result to the attached LoginView. The constructor
 * attaches the view and keeps the context only weakly. The request runs on the io scheduler and
 * its callbacks run on the main thread, where a progress dialog is shown and hidden around it.
 * detach clears the view reference when the screen is destroyed.
 */
package com.velreto.gwl.teacher.cn.activity.login.presenter;

import android.content.Context;
import android.widget.Toast;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.login.model.LoginModel;
import com.velreto.gwl.teacher.cn.activity.login.model.LoginService;
import com.velreto.gwl.teacher.cn.activity.login.view.LoginView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.InstallationId;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView view;

    private LoginModel model;

    /**
     * Held weakly so a pending request does not keep the activity alive; used for the progress
     * dialog and the installation id.
     */
    private WeakReference<Context> contextRef = null;

    public LoginPresenterImpl(LoginView view, Context context) {
        attachView(view);
        model = new LoginModel();
        this.contextRef = new WeakReference<>(context);
    }

    @Override public void forgotPassword() {
        view.showForgotPasswordPage();
    }

    /**
     * Casts the Marker to LoginView, so passing any other Marker fails with a ClassCastException.
     */
    public void attachView(Marker marker) {
        view = (LoginView) marker;
    }

    @Override public void login(final String phoneNumber, String password) {
        // The empty checks run in order, so an empty phone number is reported even if the password
        // is also empty; no request is made in either case.
        if (StringUtils.isNullOrEmpty(phoneNumber)) {
            Toast.makeText(SysApplication.getInstance(), "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNullOrEmpty(password)) {
            Toast.makeText(SysApplication.getInstance(), "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The password is sent as the MD5 hash of "gwl-" + password.
            RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                    .create(LoginService.class)
                    .login(phoneNumber, Md5Util.md5("gwl-" + password),
                            "" + AppInfo.getVersionCode(SysApplication.getInstance()), "android",
                            ScreenUtils.getInstance().getSystemName() + " " + ScreenUtils.getInstance().getSystemVersion(),
                            InstallationId.getInstallationId(contextRef.get()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(SysApplication.getInstance()) {

                        // BaseObserver hands over a BaseResponse; the cast relies on the login
                        // call having produced a LoginModel.
                        @Override protected void onSuccess(BaseResponse response) {
                            handleLogin((LoginModel) response);
                        }

                        @Override protected void showDialog() {
                            ProgressHud.show(LoginPresenterImpl.this.contextRef.get(), null);
                        }

                        @Override protected void hideDialog() {
                            ProgressHud.dismiss();
                        }

                        // Any failure shows the same fixed toast and dismisses the progress
                        // dialog.
                        @Override public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            ToastUtil.showToast("登录失败，系统错误");
                            ProgressHud.dismiss();
                        }

                        // Forwards to whichever view is attached at the moment the response
                        // arrives.
                        protected void handleLogin(LoginModel model) {
                            LoginPresenterImpl.this.view.showLoginResult(model);
                        }
                    });
        }
    }

    @Override public void detach() {
        view = null;
    }
}
