/*
 * Requests one page of teachers from CourseService with a page size chosen by the caller and hands
 * the TeacherModel to the attached view on the main thread. The constructor and attachView set the
 * view, detach clears it, and each response checks it on arrival, so replies that come in after
 * detach are discarded.
 */
package com.velreto.gwl.teacher.cn.activity.course.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.CourseService;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.view.TeacherListView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

/**
 * Loads one page of teachers through loadTeacherList, using the given specialty, keyword, page and
 * page size, and hands the result to the attached TeacherListView.
 */
public class TeacherListPresenterImpl implements ITeacherListPresenter {

    private TeacherListView mView;

    private WeakReference<Context> mContext;

    /**
     * Takes the view before the Context, the reverse order of the other presenters' constructors.
     */
    public TeacherListPresenterImpl(TeacherListView marker, Context context) {
        mContext = new WeakReference<>(context);
        attachView(marker);
    }

    @Override
    public void loadTeachers(String specialtyId, String keyword, String page, int limit) {

        // Unlike SpecialtyPresenterImpl, the page size is the caller's limit rather than a fixed
        // 10, and the login token is read when the call is made.
        RetrofitUtils.createRetrofit("https://api.example/v2/app/")
                .create(CourseService.class)
                .loadTeacherList(keyword,
                        null,
                        specialtyId,
                        null,
                        AppInfo.getLoginToken(), page, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<TeacherModel>(SysApplication.getInstance()) {
            @Override
            protected void onSuccess(TeacherModel model) {
                if (mView == null) return;
                mView.showTeachers(model);
            }

            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }

            // Errors are ignored, so the view receives no call when a page fails to load.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }

    public void attachView(Marker marker) {
        // Casting here makes a view of the wrong type fail when it is attached.
        mView = (TeacherListView) marker;
    }

    @Override
    public void detach() {
        mView = null;
    }

}
