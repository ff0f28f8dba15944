/*
 * Fetches the company info through SetingService with the login token on an io thread and handles
 * the reply on the main thread. Only a reply with status "1" is written to the cache, but the view
 * receives every successful reply. No progress UI is shown, and a failed request touches neither
 * the cache nor the view.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.Company;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.view.CompanyView;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.GsonUtil;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the company's contact info, caches it as JSON under "company_info" (read by AboutActivity)
 * and shows it on the view when there is one. load() starts it.
 */
public class CompanyPresenter implements LoadablePresenter {
    /**
     * Nullable; the success callback checks it before every use.
     */
    private CompanyView view;

    public CompanyPresenter(CompanyView view, Context context) {
        this.view = view;
    }

    @Override
    public void load() {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .loadCompanyInfo(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Company>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(Company company) {
                        // Status is compared as the string "1", so any other status leaves the
                        // previously cached info in place.
                        if ("1".equals(company.getStatus())) {
                            PrefsUtil.putString(SysApplication.getInstance(), "company_info", GsonUtil.toJson(company));
                        }
                        // The view is called even when the status is not "1", so it must handle a
                        // failed reply itself.
                        if (view != null) view.showCompany(company);
                    }

                    // Errors are dropped: no cache write and no view callback.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }

                    // No dialog is shown for this background load.
                    @Override
                    protected void showDialog() {
                    }

                    @Override
                    protected void hideDialog() {
                    }
                });
    }
}
