/*
 * Fetches either the specialties or a page of teachers from CourseService and passes the result to
 * whichever view is attached. Each call builds a new Retrofit service, reads the login token at
 * call time, runs the request on the io scheduler and delivers the result on the Android main
 * thread. attachView and detach set and clear the shared mView. Each success handler reads mView
 * when the response arrives, not when the request starts. mContext is stored as a weak reference
 * and no method here reads it.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.fragmeng.SpecialtyView;
import com.velreto.gwl.teacher.cn.activity.course.fragmeng.TeacherFragmentView;
import com.velreto.gwl.teacher.cn.activity.course.model.CourseService;
import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

/**
 * One Marker field serves two views. loadSpecialties reports to a SpecialtyView and loadTeachers
 * reports to a TeacherFragmentView, so the attached view must implement whichever interface
 * matches the call it makes.
 */
public class SpecialtyPresenterImpl implements ISpecialtyPresenter {
    /**
     * Typed as Marker and cast only at delivery time, so a view that implements the wrong
     * interface fails with ClassCastException only when a response comes back.
     */
    private Marker mView;

    private WeakReference<Context> mContext;

    /**
     * The view is attached at once, so requests made right after construction can deliver.
     */
    public SpecialtyPresenterImpl(Context context, Marker marker) {
        mContext = new WeakReference<>(context);
        attachView(marker);
    }

    @Override
    public void loadSpecialties() {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/")
                .create(CourseService.class)
                .loadSpecialty(AppInfo.getLoginToken()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<SpecialtyModel>(SysApplication.getInstance()) {
            @Override
            protected void onSuccess(SpecialtyModel model) {
                // A response that arrives after detach() finds mView null and is dropped.
                if (mView == null) return;
                ((SpecialtyView) mView).showSpecialty(model);
            }

            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }

            // Failures are ignored here, so the view receives no call on error.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    /**
     * Replaces any earlier view, and the next response goes to the new one.
     */
    public void attachView(Marker marker) {
        mView = marker;
    }

    @Override
    public void detach() {
        mView = null;
    }

    /**
     * The page size is fixed at 10.
     */
    @Override
    public void loadTeachers(String specialtyId, String keyword, String page) {
        // Always asks for 10 rows per page, so TeacherFragment's list grows by at most 10 rows per
        // response; keyword, specialtyId and page go straight to loadTeacherList.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/")
                .create(CourseService.class)
                .loadTeacherList(keyword,
                        null,
                        specialtyId,
                        null,
                        AppInfo.getLoginToken(), page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<TeacherModel>(SysApplication.getInstance()) {
            @Override
            protected void onSuccess(TeacherModel model) {
                if (mView == null) return;
                ((TeacherFragmentView) mView).showTeacherList(model);
            }

            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }
}
