/*
 * Presenter for the sign-up screen: it checks the form, calls RegisterService through Retrofit and
 * hands each parsed RegisterModel back to the RegisterView on the main thread. Both requests run
 * on the io scheduler, show a progress dialog through the BaseObserver dialog hooks, and report
 * failures as toasts. The view calls getCaptcha first, to obtain the SMS code that the register
 * call needs later.
 */
package com.velreto.gwl.teacher.cn.activity.register.presenter;

import android.content.Context;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.register.model.RegisterModel;
import com.velreto.gwl.teacher.cn.activity.register.model.RegisterService;
import com.velreto.gwl.teacher.cn.activity.register.view.RegisterView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 类描述：注册功能 presenter
 * 包名： com.velreto.gwl.teacher.cn.activity.register.presenter
 */

public class RegisterPresenterImpl implements RegisterContract {




    private RegisterView view;
    /**
     * Held weakly so the presenter does not keep the screen's context from being
     * garbage-collected; get() returns null once that has happened.
     */
    private WeakReference <Context> contextRef;

    public RegisterPresenterImpl(RegisterView view, Context context) {
        this.view = view;
        contextRef = new WeakReference <Context>(context);
    }


    /**
     *
     * 注册时信息验证,根据返回 boolean 类型判定是否可以注册
     *
     */

    private boolean validateInput(String mobile, String password, String repPassword, String captcha, boolean isChecked) {

        // Checks run in order, and the first failure picks the toast. For example, a valid mobile
        // with both captcha and password empty reports the missing captcha. Matching passwords
        // "12345" pass the equality check but fail the length check.
        String param;
        if (StringUtils.isNullOrEmpty(mobile)) {
            param = "请填写您的手机号";
        } else if (!ScreenUtils.isPhoneNumber(mobile)) {
            param = "请填写正确的手机号";
        } else if (StringUtils.isNullOrEmpty(captcha)) {
            param = "请填写您收到的验证码";
        } else if (StringUtils.isNullOrEmpty(password)) {
            param = "请填写您的密码";
        } else if (StringUtils.isNullOrEmpty(repPassword)) {
            param = "请再次填写您的密码";
        } else if (!password.equals(repPassword)) {
            param = "两次密码不正确";
        } else if (password.length() < 6) {
            param = "密码长底不能小于6位";
        } else if (!isChecked) {
            // The agreement box is checked last, so any field error is shown before it.
            param = "请先阅读用户使用协议并钩选我已阅读";
        } else {
            return true;
        }
        ToastUtil.showToast(param);
        return false;
    }

    @Override
    public void getCaptcha(String mobile) {

        // A new Retrofit instance and service proxy are built on each call. No input check is done
        // here; checking the number is left to the caller, as RegisterActivity does before
        // calling.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(RegisterService.class)
                .getCapt(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Casts the base response to RegisterModel, the type getCapt declares.
                        onModelReceived((RegisterModel) baseResponse);
                    }

                    protected void onModelReceived(RegisterModel registerModel) {
                        view.onCaptchaSent(registerModel);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ProgressHud.dismiss();
                        ToastUtil.showToast("获取验证码失败");
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void register(String mobile, String password, String repPassword, String captcha, boolean isChecked) {

        // Invalid input has already been reported by a toast, so nothing is sent.
        if (!validateInput(mobile, password, repPassword, captcha, isChecked)) {
            return;
        }

        // The password is sent as the MD5 of itself prefixed with "gwl-", so "abc123" is sent as
        // md5("gwl-abc123"). The version code becomes a string, os_type is fixed to "android", and
        // os_version joins the device model and OS version with a space.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(RegisterService.class)
                .register(mobile, Md5Util.md5("gwl-"+password), captcha,
                        AppInfo.getVersionCode(SysApplication.getInstance()) + "", "android",
                        ScreenUtils.getSystemInfo().getModel() + " " + ScreenUtils.getSystemInfo().getOsVersion(), new ScreenUtils().getDeviceId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        onModelReceived((RegisterModel) baseResponse);
                    }

                    protected void onModelReceived(RegisterModel registerModel) {
                        // Success here only means the request completed; the view still checks the
                        // model's status before acting.
                        view.onRegisterSuccess(registerModel);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtil.showToast("系统繁忙，请稍候尝试");
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }
                });
    }
}
