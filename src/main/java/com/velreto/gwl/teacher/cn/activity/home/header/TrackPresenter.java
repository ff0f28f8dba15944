/*
 * Loads all tracks, a single track, and Alipay or WeChat Pay orders, and hands the results to a
 * TrackDataView. showTrack and showTrackInfo rebuild a track, from either a full-list entry or a
 * single-track response, into the TrackModel.Data.Tracks form, so the view's showTrack always
 * receives one shape. filterTracks searches a list already in memory without making a request.
 * Every request runs on the IO scheduler and is observed on the main thread. The HUD is shown only
 * by loadTrackInfo and, when asked, by loadAllTrack, and the showTracks flag decides whether
 * loadAllTrack delivers its list.
 */
package com.velreto.gwl.teacher.cn.activity.home.header;

import android.content.Context;
import android.text.TextUtils;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.fragment.TrackDataView;
import com.velreto.gwl.teacher.cn.activity.track.model.AlipayModel;
import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackInfo;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackService;
import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TrackPresenter implements TrackContract {

    /**
     * Receives every result, and calls reach it on the main thread.
     */
    private TrackDataView view;
    /**
     * Only used as the HUD's context. get() returns null once the context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * Checked only in handleAllTracks. setShowTracks is its only writer after the initializer.
     */
    private boolean showTracks = false;

    public TrackPresenter(TrackDataView view, Context context) {
        this.view = view;
        contextRef = new WeakReference<>(context);
        // showTracks starts true. handleAllTracks therefore delivers results until
        // setShowTracks(false) is called.
        setShowTracks(true);
    }

    @Override
    public void showTrack(AllTrackModel.Data.Track_list list) {

        // Pictures are copied one by one in list order, keeping id, track id, name, url and sort.
        // For example, a track with three pictures yields a three-entry trackList in the same
        // order.
        List<TrackModel.Data.Tracks.Track_pictures> trackList = new ArrayList<>();

        for (int i = 0; i < list.getTrack_pictures().size(); i++) {

            AllTrackModel.Data.Track_list.Track_pictures item = list.getTrack_pictures().get(i);

            TrackModel.Data.Tracks.Track_pictures it = new TrackModel.Data.Tracks.Track_pictures(item.getId(),
                    item.getTrack_id(),
                    item.getName(),
                    item.getUrl(),
                    item.getSort());

            trackList.add(it);

        }

        // The list's own fields are passed in the constructor's positional order, so a change to
        // that constructor needs the same order here and in showTrackInfo.
        TrackModel.Data.Tracks tracks = new TrackModel.Data.Tracks(trackList,
                list.getId(),
                list.getName(),
                list.getFormat(),
                list.getAleph(),
                list.getPy(),
                list.getPinyin(),
                list.getUrl(),
                list.getPrivate_url(),
                list.getDuration(),
                list.getSize());

        view.showTrack(tracks);
    }

    @Override
    public void showTrackInfo(TrackInfo info) {

        // Same conversion as showTrack, reading from data.track of a single-track response instead
        // of a list entry.
        TrackInfo.Data data = info.getData();

        List<TrackModel.Data.Tracks.Track_pictures> trackList = new ArrayList<>();

        for (int i = 0; i < info.getData().getTrack().getTrack_pictures().size(); i++) {

            TrackInfo.Data.Track.Track_pictures item =  data.getTrack().getTrack_pictures().get(i);

            TrackModel.Data.Tracks.Track_pictures it = new TrackModel.Data.Tracks.Track_pictures(item.getId(),
                    item.getTrack_id(),
                    item.getName(),
                    item.getUrl(),
                    item.getSort());

            trackList.add(it);

        }

        TrackModel.Data.Tracks tracks = new TrackModel.Data.Tracks(trackList,
                data.getTrack().getId(),
                data.getTrack().getName(),
                data.getTrack().getFormat(),
                data.getTrack().getAleph(),
                data.getTrack().getPy(),
                data.getTrack().getPinyin(),
                data.getTrack().getUrl(),
                data.getTrack().getPrivate_url(),
                data.getTrack().getDuration(),
                data.getTrack().getSize());

        // Both converters end in view.showTrack, so the view doesn't need to know which request
        // the track came from.
        view.showTrack(tracks);
    }

    @Override
    public void loadTrackInfo(String trackId) {

        // Fetches one track by id using the login token. Errors are ignored, so on failure the
        // view gets no callback.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(TrackService.class)
                .loadTrackInfo(AppInfo.getLoginToken(), trackId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {

                    @Override
                    protected void showDialog() {
                        // Shows the HUD with the weakly held context. If that context has been
                        // collected, null is passed.
                        ProgressHud.show(contextRef.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // The raw TrackInfo goes to the view's showTrackInfo unconverted. The cast
                        // assumes loadTrackInfo yields a TrackInfo.
                        handleTrackInfo((TrackInfo) t);
                    }

                    protected void handleTrackInfo(TrackInfo model) {
                        view.showTrackInfo(model);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    @Override
    public void filterTracks(String key, List<AllTrackModel.Data.Track_list> all) {

        // With a key, matches go into a new list in their original order and the caller's list is
        // left unchanged. No matches give an empty list.
        List<AllTrackModel.Data.Track_list> search = new ArrayList<>();

        // A null or empty key shows the whole list as passed, not a copy.
        if (!TextUtils.isEmpty(key)) {
            // For example, key "MA" becomes "ma", which matches a track whose pinyin lowercases to
            // contain "ma". A name match needs the name to contain the lowercased key.
            key = key.toLowerCase();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getName().contains(key) || all.get(i).getPinyin().toLowerCase().contains(key)) {
                    search.add(all.get(i));
                }
            }

            view.showTrackList(search);
        } else {
            view.showTrackList(all);
        }
    }

    @Override
    public void setShowTracks(boolean showTracks) {
        this.showTracks = showTracks;
    }

    @Override
    public void loadAlipay(String trackId) {

        // Requests an Alipay order for trackId with the login token. The resulting AlipayModel
        // goes to view.showAlipay.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(TrackService.class)
                .loadAlipay(AppInfo.getLoginToken(), trackId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {

                    @Override
                    protected void showDialog() {
                        // Both hooks only dismiss, so no HUD appears for this payment request, but
                        // an open one is closed.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse t) {
                        handleAlipay((AlipayModel)t);
                    }

                    protected void handleAlipay(AlipayModel model) {
                        view.showAlipay(model);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // On failure a toast is shown and the HUD dismissed. The view is not
                        // called.
                        ToastUtil.showToast("支付失败");
                        ProgressHud.dismiss();
                    }
                });
    }

    /**
     * 获取所有课程
     *
     * @param progress 是否显示加载框
     */
    @Override
    public void loadAllTrack(boolean progress) {

        // Fetches every track with the login token, and the whole list goes to the view at once.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(TrackService.class)
                .loadAllTrack(AppInfo.getLoginToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {

                    @Override
                    protected void showDialog() {
                        // progress is the method argument and is separate from the showTracks
                        // field.
                        if (progress) {
                            // progress is captured by the anonymous observer, so it has to stay
                            // effectively final within loadAllTrack.
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // The cast assumes loadAllTrack yields an AllTrackModel.
                        handleAllTracks((AllTrackModel) t);
                    }

                    protected void handleAllTracks(AllTrackModel model) {
                        // showTracks gates delivery, not the HUD. When it is false, the list is
                        // fetched and then dropped.
                        if (showTracks) {
                            view.showAllTracks(model);
                        }
                        // The HUD is dismissed whether or not the list was delivered.
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * 获取微信支付
     */
    @Override
    public void loadWechat(String trackId) {
        // Same flow as loadAlipay, but for a WeChat Pay order. The result goes to
        // view.showWechat.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(TrackService.class)
                .loadWechat(AppInfo.getLoginToken(), trackId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {

                    @Override
                    protected void showDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // The cast assumes loadWechat yields a WechatModel.
                        handleWechat((WechatModel)t);
                    }

                    protected void handleWechat(WechatModel model) {
                        view.showWechat(model);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Shows the same failure toast as loadAlipay and dismisses the HUD. The
                        // view is not called.
                        ToastUtil.showToast("支付失败");
                        ProgressHud.dismiss();
                    }
                });

    }
}
