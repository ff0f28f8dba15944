/*
 * Supplies a MineView with header images chosen by the current day of the week and with the
 * logged-in user's info fetched from the server. The view is held strongly and the context only
 * weakly. The user-info request runs on the RxJava io scheduler, and its result is delivered on
 * the Android main thread before it reaches the view.
 */
package com.velreto.gwl.teacher.cn.activity.home.header;

import android.content.Context;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.fragment.MineView;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.model.UserInfoModel;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.DateUtil;

import java.lang.ref.WeakReference;
import java.util.Date;

public class HomeHeaderPresenter implements HomeHeaderContract {
    private MineView view;
    private WeakReference<Context> contextRef;

    public HomeHeaderPresenter(MineView view, Context context) {
        this.view = view;
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void showDayImages() {
        // Both stay 0 if getDayOfWeek returns anything outside 1 to 7, and setImages then receives
        // 0 for each.
        int headImageRes = 0;
        int bgRes = 0;
        // Background and avatar images change with the day of the week
        switch (DateUtil.getDayOfWeek(new Date())) {
            // Each day number picks the drawables with the same suffix, so 3 gives bg_me_3 and
            // ic_touxiang_3.
            case 1:
                bgRes = R.drawable.bg_me_1;
                headImageRes = R.drawable.ic_touxiang_1;
                break;
            case 2:
                bgRes = R.drawable.bg_me_2;
                headImageRes = R.drawable.ic_touxiang_2;
                break;
            case 3:
                bgRes = R.drawable.bg_me_3;
                headImageRes = R.drawable.ic_touxiang_3;
                break;
            case 4:
                bgRes = R.drawable.bg_me_4;
                headImageRes = R.drawable.ic_touxiang_4;
                break;
            case 5:
                bgRes = R.drawable.bg_me_5;
                headImageRes = R.drawable.ic_touxiang_5;
                break;
            case 6:
                bgRes = R.drawable.bg_me_6;
                headImageRes = R.drawable.ic_touxiang_6;
                break;
            case 7:
                bgRes = R.drawable.bg_me_7;
                headImageRes = R.drawable.ic_touxiang_7;
                break;
        }
        view.setImages(bgRes, headImageRes);
    }

    @Override
    public void loadUserInfo() {
        // Builds a Retrofit client for the service base URL and sends the stored login token with
        // the request.
        RetrofitUtils.createInterceptorRetrofit(
                "https://service.example/v2/app/"
        )
                .create(SetingService.class)
                .loadUserInfo(AppInfo.getLoginToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(SysApplication.getInstance()) {
                    // The dialog hooks are empty, so no progress indicator appears during the
                    // request.
                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {

                    }

                    @Override
                    protected void onSuccess(BaseResponse baseBean) {
                        // The response is cast to UserInfoModel, so the service call must produce
                        // that type or this throws ClassCastException.
                        showUserInfo((UserInfoModel) baseBean);
                    }

                    // Errors are dropped here: the view is not told and keeps whatever user info
                    // it already shows.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable exception) {

                    }

                    protected void showUserInfo(UserInfoModel data) {
                        HomeHeaderPresenter.this.view.showUserInfo(data);
                    }
                });
    }

}
