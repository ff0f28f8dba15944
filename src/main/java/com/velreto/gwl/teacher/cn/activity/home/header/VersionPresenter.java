/*
 * Requests app version information with the login token and passes the returned Version to a
 * VersionView. The request runs on the IO scheduler and is observed on the main thread. A HUD
 * appears only when the presenter was built with showProgress true. hideDialog and onError both
 * dismiss it, and a failure gives the view no callback.
 */
package com.velreto.gwl.teacher.cn.activity.home.header;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.model.MainService;
import com.velreto.gwl.teacher.cn.activity.home.model.Version;
import com.velreto.gwl.teacher.cn.activity.home.view.VersionView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

public class VersionPresenter implements VersionContract{

    private VersionView view;
    private WeakReference<Context> contextRef;
    /**
     * False unless the three-argument constructor sets it, and read only in showDialog.
     */
    private boolean showProgress = false;

    /**
     * Leaves showProgress false, so checkVersion runs without a HUD.
     */
    public VersionPresenter(VersionView view, Context context) {
        this.view = view;
        contextRef = new WeakReference<>(context);
    }

    public VersionPresenter(boolean showProgress, VersionView view, Context context) {
        this.view = view;
        contextRef = new WeakReference<>(context);
        this.showProgress = showProgress;
    }

    @Override
    public void checkVersion() {
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/").create(MainService.class)
                .versionCheck(AppInfo.getLoginToken(), "2", "android")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
                        if (showProgress) {
                            // If the context has been collected, get() passes null to the HUD.
                            ProgressHud.show(contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse t) {
                        // The cast assumes versionCheck yields a Version. Any other response type
                        // throws ClassCastException.
                        handleVersion((Version) t);
                    }

                    protected void handleVersion(Version version) {
                        view.showVersion(version);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // On failure only the HUD is closed, and the view is not told.
                        ProgressHud.dismiss();
                    }
                });
    }

}
