/*
 * Fetches ad data and pages of media for the home screen and passes them to a HomeMediaView. Each
 * request builds its Retrofit service on the spot, runs on the IO scheduler and is observed on the
 * main thread, so the view callbacks run on the UI thread. Ad results are also cached in
 * preferences as JSON. Ad failures only raise a toast, while media failures call showEmpty.
 */
package com.velreto.gwl.teacher.cn.activity.home.header;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.fragment.HomeMediaView;
import com.velreto.gwl.teacher.cn.activity.home.model.AdplayModel;
import com.velreto.gwl.teacher.cn.activity.home.model.MainService;
import com.velreto.gwl.teacher.cn.activity.home.model.MediaModel;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

public class AdPresenter implements AdContract {

    private HomeMediaView view;
    private WeakReference<Context> contextRef;

    /**
     * The context is kept only through a weak reference, while the view reference is strong.
     */
    public AdPresenter(HomeMediaView view, Context context) {
        this.view = view;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void loadAdplay(String token) {
        // Uses the interceptor Retrofit with the token the caller gives, unlike loadMedia. No HUD
        // is shown at any point.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/").create(MainService.class).loadAdplay(token)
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
                    protected void onSuccess(BaseResponse t) {
                        // The cast assumes the loadAdplay call yields an AdplayModel. Any other
                        // BaseResponse type throws ClassCastException here.
                        handleAd((AdplayModel) t);
                    }

                    protected void handleAd(AdplayModel model) {
                        // The view is updated before caching. The cached copy is the same model
                        // serialized by GsonUtil and stored under the key "AdplayModel".
                        view.showAd(model);
                        String content = GsonUtil.toJson(model);
                        PrefsUtil.putString(SysApplication.getInstance(), "AdplayModel", content);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // On failure only a toast is shown. The view is not called, and any
                        // previously cached ad stays in preferences.
                        ToastUtil.showToast("系统异常");
                    }
                });
    }

    @Override
    public void loadMedia(String page, String limit) {
        // Fetches one page of media, limit items long, using the login token. Failure calls
        // showEmpty, so the view gets a callback either way.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(MainService.class)
                .loadMedia(AppInfo.getLoginToken(), page, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
                        // Both hooks only dismiss, so this request shows no HUD but closes one
                        // left open by another request.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // The cast assumes loadMedia yields a MediaModel.
                        handleMedia((MediaModel) t);
                    }

                    protected void handleMedia(MediaModel model) {
                        view.showMedia(model);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        view.showEmpty();
                    }
                });

    }

}
