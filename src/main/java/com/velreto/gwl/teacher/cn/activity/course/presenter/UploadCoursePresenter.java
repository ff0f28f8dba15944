/*
 * Presenter that sends a course upload request through Retrofit and RxJava and passes the
 * resulting WechatModel to a WechatView. uploadCourse runs the request on the io scheduler and
 * shows a ProgressHud with the weakly held context while the request is in flight. The dialog is
 * dismissed from hideDialog, from onError and from the success handler. The result reaches the
 * view only while the view field is non-null; detach clears it, so a response that arrives
 * afterwards only closes the dialog.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.CourseService;
import com.velreto.gwl.teacher.cn.activity.course.view.WechatView;
import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

public class UploadCoursePresenter implements IUploadCoursePresenter{


    /**
     * Cleared by detach; the context is held separately and weakly, and is used only for the
     * progress dialog.
     */
    private WechatView view;
    private WeakReference<Context> contextRef;

    public UploadCoursePresenter(Context context, WechatView view) {
        contextRef = new WeakReference<>(context);
        attachView(view);
    }

    /**
     * Casts the Marker to WechatView; any other Marker type throws ClassCastException.
     */
    public void attachView(Marker view) {
        this.view = (WechatView) view;
    }

    @Override
    public void uploadCourse(String title, String introduce, String videoUrl, String teacherId) {
        // The service takes the video first and the title after the introduction; the literal
        // "1" is sent unchanged on every call.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(CourseService.class)
                .uploadCourse(AppInfo.getLoginToken(), videoUrl, introduce, "1", title, teacherId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
                        // If the context has been collected, get() returns null and
                        // ProgressHud.show receives null.
                        if (contextRef != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A failure only closes the dialog; the view is not told.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // The response is cast to the WechatModel type from the track package; any
                        // other response type makes the cast throw.
                        handleWechatModel((WechatModel) response);
                    }
                });
    }

    private void handleWechatModel(WechatModel response) {
        // Closes the dialog before the view handles the result.
        ProgressHud.dismiss();
        if (view != null) {
            view.showWechat(response);
        }
    }

    @Override
    public void detach() {
                view = null;
    }
}
