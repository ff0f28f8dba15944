/*
 * Fetches a page of news for a NewsView. Each call builds a Retrofit client with interceptors,
 * sends the news/list request with the stored login token, runs it on the IO scheduler and
 * delivers the outcome on the main thread. A success is cast to NewsModel and passed to
 * showNewsList, and any error triggers showLoadError. The dialog hooks are empty, so no progress
 * HUD appears and the view shows its own loading state.
 */
package com.velreto.gwl.teacher.cn.activity.news.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.news.model.NewSerivce;
import com.velreto.gwl.teacher.cn.activity.news.model.NewsModel;
import com.velreto.gwl.teacher.cn.activity.news.view.NewsView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

public class NewsPresenterImpl implements NewsPresenter {

    private NewsView view;
    private WeakReference<Context> contextRef;


    public NewsPresenterImpl(NewsView view, Context context) {
        this.view = view;
        this.contextRef = new WeakReference<>(context);

    }

    @Override
    public void loadNewsList(String category_id, String page, String limit) {
        // A new Retrofit instance and service proxy are created on every call; nothing is reused
        // between pages.
        RetrofitUtils.createInterceptorRetrofit("https://teacher-api.example/v2/app/").create(NewSerivce.class)
                .loadNewsList(AppInfo.getLoginToken(), category_id, page, limit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        handleNewsList((NewsModel) baseResponse);
                    }

                    protected void handleNewsList(NewsModel models) {
                        view.showNewsList(models);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The error detail is dropped; the view only learns that the load failed,
                        // which lets it offer another load-more attempt.
                        view.showLoadError();
                    }

                    @Override
                    protected void showDialog() {
                    }

                    @Override
                    protected void hideDialog() {

                    }
                });
    }
}
