/*
 * Posts a micro-lesson's title, introduction and uploaded video URL with the login token, and
 * shows a spinner while the request runs. The response, whatever its status, is passed whole to a
 * ResponseView on the main thread. Failures only close the spinner, and the view receives nothing.
 * detach() clears the view so that a late response is dropped.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoService;
import com.velreto.gwl.teacher.cn.activity.video.view.ResponseView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

public class VideoUploadPresenterImpl implements VideoUploadPresenter {

    private WeakReference<Context> contextRef;
    private ResponseView view;

    public VideoUploadPresenterImpl(Context context, ResponseView view) {
        contextRef = new WeakReference<>(context);
        attachView(view);
    }

    public void attachView(Marker view) {
        // Casts, so the Marker must be a ResponseView.
        this.view = (ResponseView) view;
    }

    @Override
    public void upload(String title, String introduce, String videoUrl) {
        VideoService service = RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(VideoService.class);
        io.reactivex.Observable<BaseResponse> observable = service.postVideoInfo(AppInfo.getLoginToken(), title, introduce, videoUrl);
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // The spinner is closed here as well as in hideDialog, so it closes on
                        // success however those hooks are ordered.
                        ProgressHud.dismiss();
                        if (view != null) {
                            view.showResult(data);
                        }
                    }

                    @Override
                    protected void showDialog() {
                        if (contextRef != null) {
                            // get() yields the context only while the screen has not been
                            // collected.
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The error is not shown to the view.
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void detach() {
        view = null;
    }
}
