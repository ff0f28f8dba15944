/*
 * Changes the logged-in user's password. resetPassword validates the three fields, then sends the
 * login token and the prefixed MD5 hashes of the old and new passwords through amend. The request
 * runs on the IO scheduler and delivers on the main thread. A success is cast to ForgotModel and
 * passed to ForgotSuccessCallback.onForgotSuccess, while errors show a generic toast and dismiss
 * the progress HUD.
 */
package com.velreto.gwl.teacher.cn.activity.register.presenter;

import android.content.Context;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.register.model.ForgotModel;
import com.velreto.gwl.teacher.cn.activity.register.model.FotgotService;
import com.velreto.gwl.teacher.cn.activity.register.view.ForgotSuccessCallback;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.Md5Util;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

public class ResetPasswordPresenter implements ResetPasswordContract {


    /**
     * Weak so a pending request does not keep the Context reachable; the HUD receives null once it
     * has been collected.
     */
    private WeakReference<Context> contextRef;
    private ForgotSuccessCallback view;


    public ResetPasswordPresenter(ForgotSuccessCallback view, Context context) {
        this.view = view;
        this.contextRef = new WeakReference<>(context);
    }


    /**
     * Stops at the first failed check and shows one toast for it. The order is: old, new and
     * confirmation present, new equal to confirmation, then new length of at least 6. Only the old
     * password's presence is checked, not its length.
     */
    private boolean validateResetInput(String oldPwd, String newPwd, String resetPwd) {
        if (StringUtils.isNullOrEmpty(oldPwd)) {
            ToastUtil.showToast("请输入旧密码");
            return false;
        }
        if (StringUtils.isNullOrEmpty(newPwd)) {
            ToastUtil.showToast("请填写您新的密码");
            return false;
        }
        if (StringUtils.isNullOrEmpty(resetPwd)) {
            ToastUtil.showToast("请再次填写您的密码");
            return false;
        }
        if (!newPwd.equals(resetPwd)) {
            ToastUtil.showToast("两次密码不正确");
            return false;
        }
        // For example, "12345" entered in both fields passes the equality test above but fails
        // here because 5 < 6.
        if (newPwd.length() < 6) {
            ToastUtil.showToast("密码长底不能小于6位");
            return false;
        }
        return true;
    }


    @Override
    public void resetPassword(String oldPwd, String newPwd, String resetPwd) {


        if (!validateResetInput(oldPwd, newPwd, resetPwd)) return;
        // Both passwords are hashed with the same fixed prefix and Md5Util call used in
        // ForgotPasswordPresenter; resetPwd is not sent and serves only the equality check.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(FotgotService.class).amend(AppInfo.getLoginToken(), Md5Util.md5("gwl-" + oldPwd), Md5Util.md5("gwl-" + newPwd))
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
                        // The error detail is dropped; the user sees only a generic busy message,
                        // and the HUD is dismissed here directly.
                        ToastUtil.showToast("系统繁忙，请稍候尝试");
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        // Shows the HUD with the weakly held Context, which is null once that
                        // Context has been collected.
                        if (contextRef != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }
                });
    }
}
