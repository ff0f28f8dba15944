/*
 * Fetches purchased tracks through a Retrofit TrackService, passing the login token from AppInfo.
 * The request runs on the RxJava io scheduler, and results are delivered on the Android main
 * thread to an anonymous BaseObserver. That observer casts a successful response to TrackModel and
 * hands it to the view, or calls showLoadError on error. Its dialog hooks are empty, so the
 * fragment's refresh spinner is the only progress shown.
 */
package com.velreto.gwl.teacher.cn.activity.track.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.activity.track.fragment.BuyedTrackView;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackService;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

public class TrackPresenterImpl implements  TrackPresenter {
    private Context context;
    private BuyedTrackView view;

    public TrackPresenterImpl(Context context, BuyedTrackView trackView) {
        this.context = context;
        this.view = trackView;
    }

    @Override
    public void loadBuyedTracks() {
        // A new observer is built for each call, so it holds the view captured at construction
        // time.
        BaseObserver observer = new BaseObserver(context) {
            protected void showTracks(TrackModel response) {
                view.showTracks(response);
            }
            @Override
            protected void hideDialog() {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                view.showLoadError();
            }

            @Override
            protected void onSuccess(BaseResponse response) {
                // The cast assumes this endpoint always answers with a TrackModel; any other
                // BaseResponse subtype throws ClassCastException.
                this.showTracks((TrackModel) response);
            }

            @Override
            protected void showDialog() {

            }
        };
        // Delivery must be on the main thread because both view callbacks change widgets.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").
                create(TrackService.class)
                .loadBuyedTrack(AppInfo.getLoginToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
