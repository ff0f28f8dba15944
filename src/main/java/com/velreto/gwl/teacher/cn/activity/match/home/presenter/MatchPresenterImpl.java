/*
 * Drives the match home screen: each load method builds a Retrofit service, runs the request on an
 * io thread and delivers the result on the Android main thread to the MatchHomeView in matchView.
 * That field is the only shared state; detach clears it, and every callback checks it first, so
 * replies that arrive after detach are dropped. The Context is held weakly and only used to show
 * the progress overlay while the signup request runs.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchModel;
import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchService;
import com.velreto.gwl.teacher.cn.activity.match.home.model.SignupModel;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchHomeView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 比赛首页列表界面逻辑处理方法实现类
 */
public class MatchPresenterImpl implements MatchPresenter {
    /**
     * Weak so a pending request does not keep the screen's Context alive; get() can return null
     * once it has been collected.
     */
    private WeakReference<Context> contextRef;
    private MatchHomeView matchView;

    public MatchPresenterImpl(MatchHomeView matchView, Context context) {
        contextRef = new WeakReference<Context>(context);
        // The view is attached straight away, so the presenter is ready as soon as it is built.
        attachView(matchView);
    }

    @Override
    public void detach() {
        this.matchView = null;
    }

    /**
     * Casts without checking, so passing any Marker that is not a MatchHomeView throws
     * ClassCastException.
     */
    public void attachView(Marker v) {
        matchView = (MatchHomeView) v;
    }

    @Override
    public void loadSignup(String competitionId) {
        // Uses a raw Observer rather than BaseObserver, so this request manages its own progress
        // overlay and error path.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/")
                .create(MatchService.class)
                .signupGet(AppInfo.getLoginToken(), competitionId, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The overlay is shown only when a view is attached, but it is dismissed
                        // on both completion and error regardless.
                        if (matchView != null) {
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so the reply must be a SignupModel or
                        // the cast throws.
                        onSignupLoaded((SignupModel) o);
                    }

                    public void onSignupLoaded(SignupModel model) {
                        if (matchView != null) {
                            matchView.showSignup(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressHud.dismiss();
                        if (matchView != null) {
                            // A failed signup request is shown as a failed load.
                            matchView.showLoadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadMatchList(String token, String page, String size) {
        // The login token comes from AppInfo.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/")
                .create(MatchService.class)
                .getMatchList(AppInfo.getLoginToken(), page, size)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse model) {
                        // The reply must be a MatchModel, or the cast throws.
                        onMatchLoaded((MatchModel) model);
                    }

                    protected void onMatchLoaded(MatchModel model) {
                        // detach may have cleared the view before the reply arrives.
                        if (matchView != null) {
                            matchView.showMatch(model);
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
                        // On failure the view shows a failed load, as with the signup request.
                        if (matchView != null) {
                            matchView.showLoadFailed();
                        }
                    }
                });
    }

}
