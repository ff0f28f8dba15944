/*
 * Drives a video detail screen through a VideoRecommendView. It can fetch related videos, turn a
 * related entry into a list item and open it, fetch a 200x200 share thumbnail, and fetch follow
 * state. Every network result comes back on the main thread and goes to the view only while it is
 * attached. detach() clears the view, so callbacks that arrive later are dropped. The progress
 * spinner is shown on the context held by the weak reference.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.video.model.FocusModel;
import com.velreto.gwl.teacher.cn.activity.video.model.RelatedModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoService;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoRecommendView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.lang.ref.WeakReference;

public class VideoDetailPresenterImpl implements VideoDetailPresenter {

    /**
     * Held weakly so that a pending request does not keep the screen's context alive.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set by attachView and cleared by detach; every callback checks it for null.
     */
    private VideoRecommendView view;

    public VideoDetailPresenterImpl(Context context, VideoRecommendView view) {
        contextRef = new WeakReference<>(context);
        attachView(view);
    }

    @Override
    public void openRelated(RelatedModel.Data.Video_list entry) {
        // Copies only the fields the player needs into a list item; the teacher name and avatar
        // stay unset. The numeric play count becomes a string, for example 42 becomes "42".
        VideoListModel.Data.MediaList item = new VideoListModel.Data.MediaList();
        item.setId(entry.getId());
        item.setTitle(entry.getTitle());
        item.setIntroduce(entry.getIntroduce());
        item.setPicture_url(entry.getPicture_url());
        item.setPlayed(entry.getPlayed() + "");
        item.setColumn_id(entry.getColumn_id());
        item.setVideo_url(entry.getVideo_url());
        if (view != null) {
            view.openVideo(item);
        }
    }

    /**
     * Casts, so any Marker passed in must be a VideoRecommendView; null is stored as is.
     */
    public void attachView(Marker view) {
        this.view = (VideoRecommendView) view;
    }

    @Override
    public void loadRelated(String id) {
        // A new Retrofit service is built for each call, and the login token is sent with the id.
        VideoService service = RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(VideoService.class);
        io.reactivex.Observable<? extends BaseResponse> observable = service.loadCampusRelateInfo(AppInfo.getLoginToken(), id);
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (data instanceof VideoModel) {

                        } else if (data instanceof RelatedModel && view != null) {
                            // Only a RelatedModel reaches the view; any other response type is
                            // ignored.
                            view.showRelated((RelatedModel) data);
                        }
                    }

                    @Override
                    protected void showDialog() {
                        if (contextRef != null) {
                            // The weak reference is set in the constructor, so get() returns the
                            // context only while it has not been collected.
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the spinner is closed and the related list is emptied, so no
                        // stale entries stay on screen.
                        ProgressHud.dismiss();
                        if (view != null) {
                            view.clearList();
                        }
                    }
                });
    }

    @Override
    public void loadThumbnail(final String url, final int scene) {
        io.reactivex.Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> emitter) throws Exception {
                // Glide's get() blocks until the bitmap is decoded, which is why this source runs
                // on the io scheduler. An exception from it is passed to onError.
                Bitmap bitmap = Glide
                        .with(SysApplication.getInstance())
                        .load(url)
                        .asBitmap()
                        .centerCrop()
                        .into(200, 200)
                        .get();
                // Only one value is emitted and completion is never signalled, so the spinner is
                // closed in onNext.
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // onSubscribe runs on the caller's thread, so the spinner appears before
                        // the download starts.
                        if (contextRef != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        ProgressHud.dismiss();
                        if (view != null) {
                            // scene is passed through unchanged to tell the view where to share.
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
        // Follow state uses the campus endpoint here. This request shows no spinner and ignores
        // errors.
        io.reactivex.Observable<? extends BaseResponse> observable = service.loadCampusFocus(AppInfo.getLoginToken(), id);
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
                    }

                    @Override
                    protected void hideDialog() {
                    }

                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // The response is cast to FocusModel without a type check.
                        handleFocus((FocusModel) data);
                    }

                    protected void handleFocus(FocusModel data) {
                        if (view != null) {
                            view.showFollowState(data);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                });
    }

    @Override
    public void detach() {
        // Later callbacks see a null view and do nothing.
        view = null;
    }
}
