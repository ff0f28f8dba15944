/*
 * Presenter that loads one page of courses for a given status and hands the Curriculum result to a
 * CurriculumView. loadCurriculum calls the course service with the login token, runs the request
 * on the io scheduler and delivers the result on the main thread. The progress and error callbacks
 * are empty, so a failed load leaves the view untouched. detach clears the view, so a page that
 * arrives later is dropped.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.CourseService;
import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;
import com.velreto.gwl.teacher.cn.activity.course.view.CurriculumView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

public class CurriculumPresenter implements ICurriculumPresenter {
    private CurriculumView view;
    private WeakReference<Context> contextRef;

    public CurriculumPresenter(Context context, CurriculumView view) {
        contextRef = new WeakReference<>(context);
        attachView(view);
    }

    /**
     * Casts the Marker to CurriculumView; any other Marker type throws ClassCastException.
     */
    public void attachView(Marker view) {
        this.view = (CurriculumView) view;
    }

    @Override
    public void loadCurriculum(String status, String page) {
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(CourseService.class)
                .loadCourse(AppInfo.getLoginToken(), status, page, 10)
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
                        // The raw observer needs this cast; any other response type throws.
                        handleCurriculum((Curriculum) response);
                    }
                });
    }

    private void handleCurriculum(Curriculum curriculum) {
        if (view != null) {
            view.showCurriculum(curriculum);
        }
    }

    @Override
    public void detach() {
        view = null;
    }
}
