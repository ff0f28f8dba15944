/*
 * Loads the micro-lesson list page by page into a VideoListView and fetches the recording
 * parameters into preferences. No request here shows a spinner or reports errors. List results
 * reach the view only while it is attached. The parameters are written under the keys
 * video_max_time, video_min_time and video_bitrate.
 */
package com.velreto.gwl.teacher.cn.activity.video.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoParamModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoService;
import com.velreto.gwl.teacher.cn.activity.video.view.VideoListView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import java.lang.ref.WeakReference;

/**
 * 当前微课列表
 */
public class VideoListPresenterImpl implements VideoListPresenter {

    private WeakReference<Context> contextRef;
    private VideoListView view;

    /**
     * The context is used later to read the bitrate array, so it must outlive the parameter
     * request.
     */
    public VideoListPresenterImpl(Context context, VideoListView view) {
        this.contextRef = new WeakReference<>(context);
        attachView(view);
    }

    @Override
    public void loadParams() {
        // Sends only the login token and creates a new service per call.
        VideoService service = RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(VideoService.class);
        io.reactivex.Observable<? extends BaseResponse> observable = service.loadParam(AppInfo.getLoginToken());
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()){

                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (data != null) {
                            saveParams((VideoParamModel) data);
                        }
                    }

                    protected void saveParams(VideoParamModel data) {
                        // Saves only when data is present and status equals "1". A non-numeric
                        // field makes Integer.valueOf throw.
                        if (data.getData() != null && "1".equals(data.getStatus())) {
                            PrefsUtil.putInt(SysApplication.getInstance(), "video_max_time", Integer.valueOf(data.getData().getMax_video_time()));
                            PrefsUtil.putInt(SysApplication.getInstance(), "video_min_time", Integer.valueOf(data.getData().getMin_video_time()));
                            // get() returns null once the context has been collected, and then
                            // getResources fails.
                            String[] coders = contextRef.get().getResources().getStringArray(R.array.coder_rote);
                            // The server's bitrate is a 1-based index into the coder_rote array.
                            // For example, "2" selects coders[1], and that entry is parsed and
                            // stored. The value 0, or one above the array length, is out of
                            // bounds.
                            PrefsUtil.putInt(SysApplication.getInstance(), "video_bitrate", Integer.valueOf(coders[Integer.valueOf(data.getData().getVideo_bitrate()) - 1]));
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

    public void attachView(Marker view) {
        // A null view is ignored, so the earlier view stays attached.
        if (view != null)
            this.view = (VideoListView) view;
    }

    @Override
    public void loadVideoList(String page, String limit, String type) {
        VideoService service = RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(VideoService.class);
        // page, limit and type are sent as given; they are strings, not numbers.
        io.reactivex.Observable<? extends BaseResponse> observable = service
                .loadVideoList(
                        AppInfo.getLoginToken(),
                        page,
                        limit,
                        type);
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Cast without a check; the view receives the whole model, including its
                        // status.
                        handleVideoList((VideoListModel) data);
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

                    protected void handleVideoList(VideoListModel videoListModel) {
                        if (view != null) {
                            view.showVideoList(videoListModel);
                        }
                    }
                });
    }

    @Override
    public void detach() {
        // Clears the view so that a late list response is dropped.
        view = null;
    }
}
