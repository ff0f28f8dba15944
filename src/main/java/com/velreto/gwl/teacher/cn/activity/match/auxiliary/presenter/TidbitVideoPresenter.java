/*
 * Fetches one page of tidbit videos from the teacher API and passes it to the attached list view.
 * The request sends the current login token, runs on the RxJava io scheduler and calls back on the
 * Android main thread. The view field is read only at delivery, so a detach before the response
 * arrives drops both the list and any error.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.TidbitVideoListModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.TidbitVideoService;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.TidbitVideoListView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

/**
 * Loads the tidbit video list for one TidbitVideoListView and shows no progress HUD.
 */
public class TidbitVideoPresenter implements TidbitVideoContract {

    /**
     * Null before attachView succeeds and after detach; every callback checks it.
     */
    private TidbitVideoListView view;
    private WeakReference<Context> contextRef;

    /**
     * The context is stored first, but attachView does not read it, so the order has no effect.
     */
    public TidbitVideoPresenter(Context context, TidbitVideoListView listView) {
        contextRef = new WeakReference<>(context);
        attachView(listView);
    }

    /**
     * Detaches the view. Later results and errors are then dropped by the null checks.
     */
    @Override
    public void detach() {
        view = null;
    }

    /**
     * A marker of any other type is ignored.
     */
    public void attachView(Marker marker) {
        if (marker instanceof TidbitVideoListView) {
            view = (TidbitVideoListView) marker;
        }
    }

    @Override
    public void loadTidbitVideos(String page) {
        // A new Retrofit service is built on each call, and the login token is read at that
        // moment.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/")
                .create(TidbitVideoService.class).loadTidbitVideoList(AppInfo.getLoginToken(), page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The response must be a TidbitVideoListModel, or this cast throws
                        // ClassCastException.
                        onTidbitVideosLoaded((TidbitVideoListModel) baseResponse);
                    }

                    // No HUD is ever shown for this load, so there is nothing to dismiss; the
                    // error reaches the view only if one is attached.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (view != null) {
                            view.showError();
                        }
                    }

                    // Left empty so that this load shows no progress HUD.
                    @Override
                    protected void showDialog() {

                    }

                    // Kept empty to match showDialog, since no HUD is shown.
                    @Override
                    protected void hideDialog() {

                    }

                    // Runs on the main thread after the cast in onSuccess; a list view that was
                    // detached or never attached gets nothing.
                    protected void onTidbitVideosLoaded(TidbitVideoListModel model) {
                        if (view != null) {
                            view.showTidbitVideoList(model);
                        }
                    }
                });
    }

}
