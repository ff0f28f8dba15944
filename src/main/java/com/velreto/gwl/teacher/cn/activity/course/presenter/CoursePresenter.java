/*
 * Presenter for a course-feedback screen that makes three requests through Retrofit and RxJava:
 * loading a course's feedback, fetching a Qiniu token and submitting a course. Each call gets a
 * Retrofit from RetrofitUtils for the same base URL, sends the login token from AppInfo, runs on
 * the io scheduler and delivers its result on the main thread through a BaseObserver subclass.
 * Results reach the CourseFeedView only while view is non-null, so responses that arrive after
 * detach are dropped. The feedback and submit requests show and dismiss a ProgressHud using the
 * weakly held context. The token request has no progress or error handling.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.CourseService;
import com.velreto.gwl.teacher.cn.activity.course.model.FeedCourseModel;
import com.velreto.gwl.teacher.cn.activity.course.view.CourseFeedView;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class CoursePresenter implements ICoursePresenter{
    private CourseFeedView view;
    /**
     * The context is held weakly so a pending request does not keep the activity alive; the view
     * stays held until detach.
     */
    private WeakReference<Context> contextRef;

    public CoursePresenter(Context context, CourseFeedView view) {
        this.contextRef = new WeakReference<>(context);
        this.view = view;
        attachView(view);
    }

    /**
     * Accepts any Marker but casts it to CourseFeedView, so any other Marker type throws
     * ClassCastException; the constructor calls it, and it can attach a view again after detach.
     */
    public void attachView(Marker view) {
        this.view = (CourseFeedView) view;
    }

    @Override
    public void getFeedCourse(String courseId) {
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(CourseService.class)
                .getFeedCourse(AppInfo.getLoginToken(), courseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
                        // contextRef is set in the constructor, but its referent can already be
                        // collected, in which case get() returns null and that null is what
                        // ProgressHud.show receives.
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
                        // A failure only closes the dialog; the view receives no callback.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The observer is raw, so the response is cast here; if the service
                        // returns any other BaseResponse type, the cast throws.
                        handleFeedCourse((FeedCourseModel) baseResponse);
                    }
                });
    }

    @Override
    public void loadQiniuToken() {
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(SetingService.class)
                .loadQiniuToken(AppInfo.getLoginToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        handleQiniuModel((QiniuModel) response);
                    }
                });
    }

    private void handleQiniuModel(QiniuModel model) {
        // view is null after detach, so a token that arrives later is discarded.
        if (view != null) {
            view.showQiniu(model);
        }
    }

    private void handleFeedCourse(FeedCourseModel model) {
        // Closes the dialog before handing the model on, so the view handles the data with the
        // dialog already gone.
        ProgressHud.dismiss();
        if (view != null) {
            view.showFeedCourse(model);
        }
    }

    @Override
    public void submitCourse(String courseId, List<String> imageUrls, String videoUrl, String content) {
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(CourseService.class)
                .submitCourse(AppInfo.getLoginToken(), courseId, videoUrl, content, imageUrls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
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
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse response) {
                        ProgressHud.dismiss();
                        if (view != null) {
                            view.showResponse(response);
                        }
                    }
                });
    }

    @Override
    public void detach() {
        view = null;
    }
}
