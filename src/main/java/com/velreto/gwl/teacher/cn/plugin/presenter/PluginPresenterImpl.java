/*
 * Requests a Qiniu token from the server with the stored login token and shows a progress HUD
 * while the request runs. The network call runs on the io scheduler, and the callbacks run on the
 * Android main thread. The constructor attaches the view, and detach nulls it so that a late
 * success is dropped.
 */
package com.velreto.gwl.teacher.cn.plugin.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.plugin.model.PluginService;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.plugin.view.IPluginView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;

/**
 * Fetches the Qiniu token and forwards it to the attached IPluginView until detach clears it.
 */
public class PluginPresenterImpl implements IPluginPresenter {

    /**
     * Held weakly so a pending request does not keep the Context alive, which means get() can
     * return null once the Context has been collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Strong reference that stays set until detach runs; the success callback reads it at delivery
     * time, not at request time.
     */
    private IPluginView mIPluginView;

    public PluginPresenterImpl(Context mContext, IPluginView mIPluginView) {
        this.mContext = new WeakReference<>(mContext);
        this.attach(mIPluginView);
    }

    /**
     * Casts without checking, so passing a Marker that is not an IPluginView throws
     * ClassCastException.
     */
    public void attach(Marker view) {
        this.mIPluginView = (IPluginView) view;
    }

    @Override
    public void detach() {
        this.mIPluginView = null;
    }


    @Override
    public void loadQiniuToken() {
        // Builds a fresh Retrofit client on each call rather than reusing one, and reads the login
        // token at the moment the request is made.
        RetrofitUtils.createRetrofit("https://service.example/v2/app/")
                .create(PluginService.class)
                .loadQiniuToken(AppInfo.getLoginToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<QiniuModel>(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {
                        if (mContext != null)
                            ProgressHud.show(mContext.get(), null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(QiniuModel data) {
                        // Covers detach having run before the response arrived, so the result is
                        // not delivered to a view that is gone.
                        if (mIPluginView == null)
                            return;
                        mIPluginView.onLoadQiniuForResult(data);
                        ProgressHud.dismiss();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ProgressHud.dismiss();
                    }
                });
    }
}
