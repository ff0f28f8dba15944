/*
 * Fetches a page of judges or one judge's details from the teacher API and passes the result to
 * whichever view is attached. Each load builds its own Retrofit service, sends the current login
 * token, runs the request on the RxJava io scheduler and delivers callbacks on the Android main
 * thread through an anonymous BaseObserver. That observer reads the view fields only when its
 * callbacks fire, so the view attached at that moment, not at call time, decides whether the HUD
 * shows and where results go. The weakly held context is used only to show the progress HUD.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.AuxiliaryService;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgeDetailsModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.model.JudgesModel;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.JudgeDetailsView;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.JudgesView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

/**
 * Serves either a judges list view or a judge details view. Each constructor attaches one view and
 * leaves the other null, so the other view's callbacks are skipped.
 */
public class AuxiliaryPresenter implements AuxiliaryContract {

    /**
     * Null unless attached through the JudgesView constructor or attachView; gates the HUD, errors
     * and results of loadJudges.
     */
    private JudgesView judgesView;
    /**
     * Null unless attached as a JudgeDetailsView; gates the HUD and results of loadJudgeDetails.
     */
    private JudgeDetailsView judgeDetailsView;
    /**
     * Read only when a HUD is shown, so the presenter does not keep the screen alive.
     */
    private WeakReference<Context> contextRef;

    /**
     * The view is attached before the context is stored; attachView does not read the context, so
     * the order has no effect.
     */
    public AuxiliaryPresenter(JudgeDetailsView judgeDetailsView, Context context) {
        attachView(judgeDetailsView);
        contextRef = new WeakReference<>(context);
    }

    public AuxiliaryPresenter(JudgesView judgesView, Context context) {
        attachView(judgesView);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Detaches both views. After this, any response still in flight shows no HUD and updates no
     * view, since every callback checks for null.
     */
    @Override
    public void detach() {
        judgesView = null;
        judgeDetailsView = null;
    }

    /**
     * A marker of neither view type is ignored. A marker of an already attached type replaces the
     * earlier view.
     */
    public void attachView(Marker marker) {
        if (marker instanceof JudgesView) {
            judgesView = (JudgesView) marker;
        } else if (marker instanceof JudgeDetailsView) {
            judgeDetailsView = (JudgeDetailsView) marker;
        }
    }

    @Override
    public void loadJudges(String page) {
        // The token is read each time this runs, so a new login applies to the next page
        // requested; the page string is sent as given.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/")
                .create(AuxiliaryService.class).judgesListGet(AppInfo.getLoginToken(), page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The response must be a JudgesModel, or this cast throws
                        // ClassCastException.
                        onJudgesLoaded((JudgesModel) baseResponse);
                    }

                    // The HUD is dismissed whether or not a view is attached, so a HUD shown
                    // before detach is still cleared; only an attached judges view hears of the
                    // error.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ProgressHud.dismiss();
                        if (judgesView != null) {
                            judgesView.showError();
                        }
                    }

                    // A presenter built for judge details has no judgesView, so loading judges
                    // through it shows no HUD.
                    @Override
                    protected void showDialog() {
                        if (judgesView != null) {
                            // The context is held weakly, so get() may return null once it has
                            // been collected.
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    // Not gated on a view, unlike showDialog, so it still runs after detach.
                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    // Runs on the main thread, so the null check and the call see the same field
                    // value as detach, which is normally called from there too.
                    protected void onJudgesLoaded(JudgesModel model) {
                        if (judgesView != null) {
                            judgesView.showJudges(model);
                        }
                    }
                });
    }

    @Override
    public void loadJudgeDetails(String id) {
        // Same request pipeline as loadJudges, but the id is sent to a different service method.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/")
                .create(AuxiliaryService.class).judgeGet(AppInfo.getLoginToken(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The response must be a JudgeDetailsModel, or this cast throws
                        // ClassCastException.
                        onJudgeDetailsLoaded((JudgeDetailsModel) baseResponse);
                    }

                    // Only the HUD is dismissed; judgeDetailsView receives no error call.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        // Gated on the details view, so a judges-list presenter shows no HUD for
                        // this load.
                        if (judgeDetailsView != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    // A result arriving after detach is dropped here.
                    protected void onJudgeDetailsLoaded(JudgeDetailsModel model) {
                        if (judgeDetailsView != null) {
                            judgeDetailsView.showJudgeDetails(model);
                        }
                    }
                });
    }

}
