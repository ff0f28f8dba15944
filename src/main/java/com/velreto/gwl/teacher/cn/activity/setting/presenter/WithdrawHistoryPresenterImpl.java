/*
 * Loads one page of withdraw history for a view. loadWithdrawHistory sends the request on an IO
 * thread, handles the result on the main thread, and passes the parsed page to the view. That view
 * must be a WithdrawHistoryView, or the cast throws ClassCastException. The view is held strongly
 * and the context only weakly; detach clears the view so that a reply arriving later is dropped
 * instead of delivered.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.model.WidthdrawHistoryModel;
import com.velreto.gwl.teacher.cn.activity.setting.view.WithdrawHistoryView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawHistoryPresenterImpl implements WithdrawHistoryContract {
    private Marker view;
    private WeakReference<Context> contextRef;

    public WithdrawHistoryPresenterImpl(Context context, Marker marker) {
        contextRef = new WeakReference<>(context);
        setView(marker);
    }

    public void setView(Marker marker) {
        this.view = marker;
    }
    @Override
    public void loadWithdrawHistory(String pageNum) {
        RetrofitUtils.createRetrofit("https://teacher-api.example/v2/app/")
                .create(SetingService.class)
                .getWidthdrawHistory(AppInfo.getLoginToken(),pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // The cast holds because getWidthdrawHistory emits WidthdrawHistoryModel,
                        // which BaseObserver hands over as its base type.
                        showHistory( (WidthdrawHistoryModel) baseResponse);
                    }

                    protected void showHistory(WidthdrawHistoryModel info) {
                        // Tests the WeakReference object and the view, not the referenced context,
                        // so it is the detached view that stops delivery.
                        if (contextRef != null && view != null) {
                            ((WithdrawHistoryView) view).showWithdrawHistory(info);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Only hides the progress HUD; the view gets no call on failure, so it
                        // keeps showing what it showed before.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        if (contextRef != null && view != null) {
                            ProgressHud.show( contextRef.get(), null);
                        }
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                });

    }

    @Override
    public void detach() {
        // The request in flight is not cancelled; the null view is what keeps the callbacks from
        // reaching the screen.
        view = null;
    }

}
