/*
 * Serves two kinds of screen from one presenter: a score list view fed by loadScoreList and a
 * result view fed by postScore. Each constructor attaches one view, and attachView sorts it by
 * type into one of two fields. Requests run on an io thread and answer on the main thread, and
 * each callback checks its own field. A presenter built for one view therefore drops the other
 * request's results, and detach clears both fields.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.match.home.fragment.ScoreView;
import com.velreto.gwl.teacher.cn.activity.match.home.model.MatchService;
import com.velreto.gwl.teacher.cn.activity.match.home.model.ScoreModel;
import com.velreto.gwl.teacher.cn.activity.match.home.view.MatchResultView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

/**
 * 分数发布列表界面逻辑处理方法实现类
 */
public class ScorePresenterImpl implements ScorePresenter {
    /**
     * Stored weakly but not read by the shown methods.
     */
    private WeakReference<Context> contextRef;
    /**
     * Set only when a ScoreView is attached; loadScoreList results reach the screen only through
     * this field.
     */
    private ScoreView scoreListView;
    /**
     * Set only when a MatchResultView is attached; postScore results reach the screen only through
     * this field.
     */
    private MatchResultView scorePostView;

    /**
     * Use this constructor for the score list screen; scorePostView stays null, so postScore
     * results are discarded.
     */
    public ScorePresenterImpl(Context context, ScoreView scoreListView) {
        contextRef = new WeakReference<Context>(context);
        attachView(scoreListView);
    }

    /**
     * Use this constructor for the result screen; scoreListView stays null, so loadScoreList
     * results are discarded.
     */
    public ScorePresenterImpl(Context context, MatchResultView scorePostView) {
        contextRef = new WeakReference<Context>(context);
        attachView(scorePostView);
    }

    @Override
    public void detach() {
        this.scoreListView = null;
        this.scorePostView = null;
    }

    public void attachView(Marker v) {
        // The ScoreView check comes first, so an object implementing both interfaces is stored
        // only as the list view. Any other Marker is ignored and leaves both fields unchanged.
        if (v instanceof ScoreView) {
            this.scoreListView = (ScoreView) v;
        } else if (v instanceof MatchResultView) {
            this.scorePostView = (MatchResultView) v;
        }
    }

    @Override
    public void loadScoreList(String competitionId, String type) {
        // Uses createRetrofit, while MatchPresenterImpl uses createInterceptorRetrofit for the
        // same base address.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(MatchService.class)
                .getScoreList(AppInfo.getLoginToken(), competitionId, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse model) {
                        // The reply must be a ScoreModel, or the cast throws.
                        onScoresLoaded((ScoreModel) model);
                    }

                    protected void onScoresLoaded(ScoreModel model) {
                        // detach may have cleared the view before the reply arrives, and then the
                        // result is dropped.
                        if (scoreListView != null) {
                            scoreListView.showScores(model);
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
                        // On failure the list view only receives showLoadFailed.
                        if (scoreListView != null) {
                            scoreListView.showLoadFailed();
                        }
                    }
                });
    }

    @Override
    public void postScore(String signupId, String score) {
        // Sends the score for one signup with the current login token from AppInfo.
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(MatchService.class)
                .postScore(AppInfo.getLoginToken(), signupId, score)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        if (scorePostView != null) {
                            // The raw BaseResponse is passed on unchanged, so the view decides
                            // what a success reply means.
                            scorePostView.showResponse(baseResponse);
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

}
