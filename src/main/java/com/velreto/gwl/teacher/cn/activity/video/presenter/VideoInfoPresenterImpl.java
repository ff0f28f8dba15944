package com.velreto.gwl.teacher.cn.activity.video.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.g_2;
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

import io.reactivex.i;
import io.reactivex.k;

import java.lang.ref.WeakReference;

/**
 * 微课信息接口
 */
public class VideoInfoPresenterImpl implements VideoInfoPresenter {

    private WeakReference<Context> contextRef;
    private VideoMediaView view;

    public VideoInfoPresenterImpl(Context context, VideoMediaView view) {
        this.contextRef = new WeakReference<>(context);
        this.view = view;
    }

    @Override
    public void loadVideoDetail(String id) {
        VideoService service = RetrofitUtils.createRetrofit("http://api.example/v2/app/").create(VideoService.class);
        io.reactivex.g<BaseResponse> infoObservable = service.loadVideoInfo(AppInfo.getLoginToken(), id);
        io.reactivex.g<BaseResponse> focusObservable = service.loadRelateInfo(AppInfo.getLoginToken(), id);
        io.reactivex.g
                .a(infoObservable, focusObservable)
                .b(io.reactivex.d.a.a())
                .a(io.reactivex.a.b.a.a())
                .b(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (data instanceof VideoModel) {
                            view.onVideoLoaded((VideoModel) data);
                        } else if (data instanceof RelatedModel) {
                            view.onRelatedLoaded((RelatedModel) data);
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
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadThumbnail(final String url, final int position) {
        io.reactivex.g.a(new i<Bitmap>() {
            @Override
            public void a(io.reactivex.h<Bitmap> emitter) throws Exception {
                Bitmap bitmap = g_2
                        .b(SysApplication.getInstance())
                        .a(url)
                        .j()
                        .a()
                        .c(200, 200)
                        .get();
                emitter.onNext(bitmap);
            }
        })
                .b(io.reactivex.d.a.a())
                .a(io.reactivex.a.b.a.a())
                .b(new k<Bitmap>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.b d) {
                        if (contextRef != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        ProgressHud.dismiss();
                        view.onThumbnailLoaded(bitmap, position);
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
    public void loadFocus2(String id) {
        VideoService service = RetrofitUtils.createRetrofit("http://api.example/v2/app/").create(VideoService.class);
        io.reactivex.g<BaseResponse> observable = service.loadFocus(AppInfo.getLoginToken(), id);
        observable
                .b(io.reactivex.d.a.a())
                .a(io.reactivex.a.b.a.a())
                .b(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        handleFocus((FocusModel) data);
                    }

                    protected void handleFocus(FocusModel data) {
                        view.onFocusLoaded(data);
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
}
