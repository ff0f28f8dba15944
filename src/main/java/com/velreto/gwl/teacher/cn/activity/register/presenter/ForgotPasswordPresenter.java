/*
 * Handles the forgotten-password flow for a ForgotView. getCaptcha sends the mobile number
 * straight to the service. forgetPassword first runs validateForgetInput, and only if that passes
 * does it send the hashed password with the code and device details. Both requests run on the IO
 * scheduler, deliver on the main thread, show a progress HUD through the observer's dialog hooks
 * using the weakly held Context, and report errors as toasts. Successful responses are cast to
 * ForgotModel and passed to the matching view callback.
 */
package com.velreto.gwl.teacher.cn.activity.register.presenter;

import android.content.Context;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.register.model.ForgotModel;
import com.velreto.gwl.teacher.cn.activity.register.model.FotgotService;
import com.velreto.gwl.teacher.cn.activity.register.view.ForgotView;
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

public class ForgotPasswordPresenter implements ForgotPasswordContract {


    /**
     * Weak so a pending request does not keep the screen's Context reachable; get() returns null
     * once it has been collected.
     */
    private WeakReference<Context> contextRef;
    private ForgotView view;


    public ForgotPasswordPresenter(ForgotView view, Context context) {
        this.view = view;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it.
     * The order is: mobile present, mobile format via ScreenUtils.isPhoneNumber, code present,
     * password present, confirmation present, both passwords equal, then length. Because presence
     * is checked first, the later pass.equals and pass.length calls never see null.
     */
    private boolean validateForgetInput(String mobile, String pass, String resetPass, String captcha) {
        if (StringUtils.isNullOrEmpty(mobile)) {
            ToastUtil.showToast("请填写您的手机号");
            return false;
        }

        if (!ScreenUtils.isPhoneNumber(mobile)) {
            ToastUtil.showToast("请填写正确的手机号");
            return false;
        }

        if (StringUtils.isNullOrEmpty(captcha)) {
            ToastUtil.showToast("请填写您收到的验证码");
            return false;
        }

        if (StringUtils.isNullOrEmpty(pass)) {
            ToastUtil.showToast("请填写您的密码");
            return false;
        }
        if (StringUtils.isNullOrEmpty(resetPass)) {
            ToastUtil.showToast("请再次填写您的密码");
            return false;
        }
        if (!pass.equals(resetPass)) {
            ToastUtil.showToast("两次密码不正确");
            return false;
        }
        // Length is checked on the already matched password; for example, "abc12" typed twice
        // passes the equality test but fails here because 5 < 6.
        if (pass.length() < 6) {
            ToastUtil.showToast("密码长底不能小于6位");
            return false;
        }
        return true;
    }

    @Override
    public void getCaptcha(String mobile) {
        // No validation runs before this request, so the mobile number is sent to the service
        // exactly as entered.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(FotgotService.class).getCapt(mobile)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleForgotModel((ForgotModel) baseResponse);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Dismisses the HUD directly on error, independently of hideDialog, then
                        // shows a toast.
                        ProgressHud.dismiss();
                        ToastUtil.showToast("获取验证码失败");
                    }

                    protected void handleForgotModel(ForgotModel model) {
                        view.onCaptchaSent(model);
                    }

                    @Override
                    protected void showDialog() {
                        // contextRef.get() may be null once the Context has been collected, and
                        // that value is passed through unchanged.
                        ProgressHud.show(contextRef.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void forgetPassword(String mobile, String pass, String resetPass, String captcha) {

        // Each failing check has already shown its toast, so this returns without sending any
        // request.
        if (!validateForgetInput(mobile, pass, resetPass, captcha)) return;

        // Only the MD5 of a fixed prefix plus the password is sent; resetPass serves only the
        // equality check. The version code is sent as a string, the platform as a literal, and the
        // device as brand and model joined by a space, along with the device id.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(FotgotService.class).forget(mobile, Md5Util.md5("gwl-" + pass), captcha, "" + AppInfo.getVersionCode(SysApplication.getInstance()), "android", ScreenUtils.getInstance().getDeviceBrand() + " " + ScreenUtils.getInstance().getDeviceModel(),
                new ScreenUtils().getDeviceId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleForgotModel((ForgotModel) baseResponse);
                    }

                    protected void handleForgotModel(ForgotModel model) {
                        view.onForgotSuccess(model);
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
