/*
 * Loads what a video page shows through a VideoMediaView: the video detail plus related videos, a
 * share thumbnail and follow state. loadVideoDetail merges two requests into one observer and
 * sends each result to the view by its response type. All results come back on the main thread and
 * are dropped once detach() has cleared the view. Loading the thumbnail and the detail shows a
 * spinner on the weakly held context; loading follow state is silent.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.video.model.FocusModel;
import com.velreto.gwl.teacher.cn.activity.video.model.RelatedModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoService;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoMediaView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;

/**
 * 微课信息接口
 */
public class VideoInfoPresenterImpl implements VideoInfoPresenter {

    /**
     * Weak, so that a pending request does not keep the context alive.
     */
    private WeakReference<Context> contextRef;
    private VideoMediaView view;

    /**
     * The view is stored directly, with no attachView step.
     */
    public VideoInfoPresenterImpl(Context context, VideoMediaView view) {
        this.contextRef = new WeakReference<>(context);
        this.view = view;
    }

    @Override
    public void loadVideoDetail(String id) {
        VideoService service = RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(VideoService.class);
        // Both requests send the same token and id.
        io.reactivex.Observable<? extends BaseResponse> infoObservable = service.loadVideoInfo(AppInfo.getLoginToken(), id);
        io.reactivex.Observable<? extends BaseResponse> focusObservable = service.loadRelateInfo(AppInfo.getLoginToken(), id);
        // merge subscribes to both at once, so results may arrive in either order. An error from
        // one ends the whole stream, and the other result may never be delivered.
        io.reactivex.Observable
                .merge(infoObservable, focusObservable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Returning early stops results from reaching a screen that has already
                        // detached.
                        if (view == null) {
                            return;
                        }
                        if (data instanceof VideoModel) {
                            view.showVideoDetail((VideoModel) data);
                        } else if (data instanceof RelatedModel) {
                            view.showRelatedVideos((RelatedModel) data);
                        }
                    }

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
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the spinner is closed and nothing is sent to the view.
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadThumbnail(final String url, final int scene) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws Exception {
                // The blocking Glide get() must stay off the main thread. It yields a 200x200
                // center-cropped bitmap, and any failure goes to onError.
                Bitmap bitmap = Glide
                        .with(SysApplication.getInstance())
                        .load(url)
                        .asBitmap()
                        .centerCrop()
                        .into(200, 200)
                        .get();
                // Completion is never signalled, so dismissing the spinner in onNext is what
                // closes it on success.
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (contextRef != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        ProgressHud.dismiss();
                        if (view != null) {
                            // scene is passed through unchanged to the view's share call.
                            view.shareVideo(bitmap, scene);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadFocus(String id) {
        VideoService service = RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(VideoService.class);
        // Uses the plain focus endpoint, unlike the detail presenter's campus one. Errors and
        // dialogs are ignored.
        io.reactivex.Observable<? extends BaseResponse> observable = service.loadFocus(AppInfo.getLoginToken(), id);
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // The cast assumes the endpoint always answers with a FocusModel.
                        handleFocus((FocusModel) data);
                    }

                    protected void handleFocus(FocusModel data) {
                        if (view != null) {
                            view.showFocusState(data);
                        }
                    }

                    @Override
                    protected void showDialog() {
                    }

                    @Override
                    protected void hideDialog() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                });
    }

    @Override
    public void detach() {
        // Drops the view so that late callbacks have nowhere to report.
        view = null;
    }
}
