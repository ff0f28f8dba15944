/*
 * Fetches a teacher's videos and profile by id. Each request is built on a fresh CourseService,
 * run on the io scheduler and observed on the main thread. Both observers share a progress
 * overlay: showDialog shows it with the weakly held Context, and onSuccess, hideDialog and onError
 * each dismiss it. The profile reply is turned into a TeacherModel.Data.Teacher before it reaches
 * the view, which is the same type TeacherFragment puts in its intent. Replies are dropped once
 * detach has cleared mView.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.CourseService;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.model.TeahcerInfoModel;
import com.velreto.gwl.teacher.cn.activity.course.view.TeacherDetailView;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

/**
 * Presenter for the teacher detail screen. loadTeacherVideos fetches related videos and
 * loadTeacherInfo fetches the teacher profile, both for the given id and the current login token.
 */
public class TeacherDetailPresenterImpl implements ITeacherDetailPresenter {
    /**
     * Cleared by detach, and both success handlers check it before use.
     */
    private TeacherDetailView mView;
    /**
     * A weak reference does not keep the Context alive while requests are pending, and get()
     * returns null once the Context is collected.
     */
    private WeakReference<Context> mContext;

    /**
     * The view is attached at once, so no separate attachView call is needed before loading.
     */
    public TeacherDetailPresenterImpl(Context context, TeacherDetailView marker) {
        mContext = new WeakReference<>(context);
        attachView(marker);
    }

    @Override
    public void loadTeacherVideos(String id) {
        // The id goes to loadVideoList together with the login token read at this moment.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/")
                .create(CourseService.class)
                .loadVideoList(AppInfo.getLoginToken(),
                        id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoListModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(VideoListModel model) {
                        // Dismissed before delivery, so the overlay goes away whether or not a
                        // view is still attached.
                        ProgressHud.dismiss();
                        // mView is null after detach(), so a response that arrives after the
                        // screen detaches is dropped.
                        if (mView != null)
                            mView.showRelevantVideos(model);
                    }

                    @Override
                    protected void showDialog() {
                        // The Context is looked up through get() when the overlay is shown, not
                        // when the request was made.
                        if (mContext != null)
                            ProgressHud.show(mContext.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        // hideDialog, onSuccess and onError all dismiss the overlay, so every way
                        // a request can end removes it.
                        ProgressHud.dismiss();
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadTeacherInfo(String id) {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/")
                .create(CourseService.class)
                .loadTeacherInfo(AppInfo.getLoginToken(),
                        id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TeahcerInfoModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(TeahcerInfoModel model) {
                        ProgressHud.dismiss();
                        // The profile is converted before it is delivered, and nothing reaches the
                        // view after detach.
                        if (mView != null)
                            mView.showTeacher(convertToTeacher(model));
                    }

                    // Copies 18 fields from model.getData() into a new Teacher, and any Teacher
                    // field not set here keeps its default. Each line calls model.getData() again,
                    // so that result must be non-null.
                    private TeacherModel.Data.Teacher convertToTeacher(TeahcerInfoModel model) {
                        TeacherModel.Data.Teacher teacher = new TeacherModel.Data.Teacher();
                        teacher.setCourse_min_num(model.getData().getCourse_min_num());
                        teacher.setProvince_name(model.getData().getProvince_name());
                        teacher.setCourse_price(model.getData().getCourse_price());
                        teacher.setCity_name(model.getData().getCity_name());
                        teacher.setGender(model.getData().getGender());
                        teacher.setBirthday(model.getData().getBirthday());
                        teacher.setMobile(model.getData().getMobile());
                        teacher.setLevel_label(model.getData().getLevel_label());
                        teacher.setLevel(model.getData().getLevel());
                        teacher.setSchool(model.getData().getSchool());
                        teacher.setName(model.getData().getName());
                        teacher.setSpecialty_category_name(model.getData().getSpecialty_category_name());
                        teacher.setSpecialty_name(model.getData().getSpecialty_name());
                        teacher.setSpecialty_id(model.getData().getSpecialty_id());
                        teacher.setRemark(model.getData().getRemark());
                        teacher.setType(model.getData().getType());
                        teacher.setId(model.getData().getId());
                        teacher.setPictrue(model.getData().getPicture());
                        return teacher;
                    }

                    @Override
                    protected void showDialog() {
                        if (mContext != null)
                            ProgressHud.show(mContext.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed profile request only removes the overlay and does not notify
                        // the view.
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void detach() {
        // After this, replies still in flight are dropped by the null checks in both success
        // handlers.
        this.mView = null;
    }

    public void attachView(Marker marker) {
        // The Marker is cast here, so anything other than a TeacherDetailView throws
        // ClassCastException when attached rather than when a response is delivered.
        mView = (TeacherDetailView) marker;
    }
}
