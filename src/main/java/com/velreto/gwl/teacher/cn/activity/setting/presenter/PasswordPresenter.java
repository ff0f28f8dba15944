/*
 * Backs the pay password: it asks the server whether one is set, saves a new one, and checks the
 * form locally before saving. Both network calls send the login token, run on an io thread and
 * report on the main thread. They reach the view only while it is attached; detach clears it and
 * setView can attach another. The single Marker field is cast per call, so the attached view must
 * implement whichever interface that call reports to.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.fragment.MineView;
import com.velreto.gwl.teacher.cn.activity.setting.model.PaySetModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.view.ResultView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenter implements PasswordContract {

    /**
     * Must be a MineView when checkPayPasswordSet succeeds and a ResultView when savePayPassword
     * succeeds, since each success callback casts to that type and any other view throws
     * ClassCastException.
     */
    private Marker view;
    /**
     * Callbacks check view for null because detach can clear it while a request is still in
     * flight.
     */
    private WeakReference<Context> contextRef;

    public PasswordPresenter(Context context,Marker view) {
        contextRef = new WeakReference<>(context);
        setView(view);
    }

    @Override
    public void checkPayPasswordSet() {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .HasPassword(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PaySetModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(PaySetModel response) {
                        onPaySetResult(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // Errors only dismiss the progress HUD; the view is not told that the
                        // check failed.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        if (contextRef != null && view != null) ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    protected void onPaySetResult(PaySetModel model){
                        // Dismissed before the attach check, so the HUD closes even when the
                        // result is dropped after detach.
                        ProgressHud.dismiss();
                        if (contextRef != null && view != null) ((MineView)view).onPaySetLoaded(model);
                    }
                });
    }

    public void setView(Marker view) {
        this.view = view;
    }

    @Override
    public void savePayPassword(String password, String oldPassword) {
        // Sent as token, new password, old password, in that order, which is the reverse of the
        // old/new order in checkPasswordInput.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .savePayPassword(AppInfo.getLoginToken(),password,oldPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The raw BaseResponse is handed on unchecked, so the view decides whether
                        // the save succeeded.
                        if (contextRef != null && view != null) ((ResultView)view).onResult(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        if (contextRef != null && view != null) ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public boolean checkPasswordInput(String hasPassword,String oldPassword,String password,String repeat) {
        String errorString = "";
        // A non-empty hasPassword means a password already exists, so the old one is required;
        // with hasPassword empty the old password is ignored. Example: hasPassword "1" with
        // oldPassword "" stops here.
        if (!TextUtils.isEmpty(hasPassword) && TextUtils.isEmpty(oldPassword)){
            errorString = "原始密码不能为空";
        } else if(TextUtils.isEmpty(password) || TextUtils.isEmpty(repeat)){
            errorString = "密码不能为空";
        } else if(password.length() != 6){
            errorString = "密码长度不能少于6位";
        } else if(!password.equals(repeat)){
            errorString = "两次密码不相同";
        } else {
            return true;
        }
        ToastUtil.showToast(errorString);
        return false;
    }

    @Override
    public void detach() {
        // contextRef and any in-flight request are left alone; their callbacks see the null view
        // and skip delivery.
        this.view = null;
    }

}
