/*
 * Looks up students by status, binds a student and unbinds one, each through a fresh Retrofit
 * service that sends the login token with the call's arguments. Requests run on an io thread and
 * results come back on the main thread. On success the progress HUD is dismissed and the
 * StudentInfo or BaseResponse goes to the matching StudentView method. Errors only dismiss the
 * HUD, so the view hears nothing on failure. The view field is the only mutable state: detach
 * clears it and setView sets it again.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.model.StudentInfo;
import com.velreto.gwl.teacher.cn.activity.setting.view.StudentView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for looking up, binding and unbinding students. Every view callback is guarded by a
 * null-view check, so responses that arrive after detach are dropped.
 */
public class StudentBindPresenter implements StudentBindContract {

    /**
     * Assigned only through setView, which the constructor also uses, so first attach and later
     * re-attach follow the same path.
     */
    private StudentView view;
    private WeakReference<Context> contextRef;

    public StudentBindPresenter(Context context, StudentView view) {
        contextRef = new WeakReference<>(context);
        setView(view);
    }

    @Override
    public void detach() {
        this.view = null;
    }

    public void setView(Marker view) {
        // The cast throws ClassCastException if the Marker is not a StudentView; from the
        // constructor it always succeeds because that parameter is already a StudentView.
        this.view = (StudentView) view;
    }

    @Override
    public void loadStudentsInfo(String status) {
        // status is forwarded as given, with no check on its value.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .getStudentsInfo(AppInfo.getLoginToken(),status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentInfo>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(StudentInfo response) {
                        onStudentInfoLoaded(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        // The HUD is shown only while a view is attached, so a request started
                        // after detach runs without one.
                        if (contextRef != null && view != null) ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    protected void onStudentInfoLoaded(StudentInfo paySet){
                        // Dismissal comes before the attach check, so the HUD closes even when the
                        // result is dropped.
                        ProgressHud.dismiss();
                        if (contextRef != null && view != null) view.showStudents(paySet);
                    }
                });
    }

    @Override
    public void checkBindStudent(String studentId,String status) {
        // studentId and status are both Strings and passed by position, so swapping them
        // would still compile.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .checkBindStudent(AppInfo.getLoginToken(), studentId,  status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ProgressHud.dismiss();
                        // onBindDone receives the raw response, so the view decides whether the
                        // bind was accepted.
                        if (contextRef != null && view != null) view.onBindDone(response);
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
    public void unBindStudent(String studentId) {
        // Only the login token and studentId are sent; unlike checkBindStudent, no status goes
        // with the request.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .unBindStudent(AppInfo.getLoginToken(),studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ProgressHud.dismiss();
                        // Same pattern as binding: dismiss first, then forward to onUnbindDone
                        // only while a view is attached.
                        if (contextRef != null && view != null) view.onUnbindDone(response);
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
}
