/*
 * Loads and saves the user's profile and supplies the city, specialty and gender lists and the
 * Qiniu token to the view. Each network call builds a fresh service with the login token, runs on
 * an io thread and calls back on the main thread. List responses are flattened into parallel
 * id/name and label lists before they reach the view. The view is set once in the constructor and
 * is called without null checks, and this class has no detach.
 */
package com.velreto.gwl.teacher.cn.activity.setting.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.setting.model.AppUserModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.CityModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.GenderModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.SetingService;
import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.UserInfoModel;
import com.velreto.gwl.teacher.cn.activity.setting.view.UserInfoView;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter implements UserInfoContract {
    private UserInfoView    view;
    /**
     * Weak so that pending requests do not keep the Context alive; get() yields null once the
     * Context is collected, and that null goes straight to ProgressHud.show.
     */
    private WeakReference<Context>  contextRef;

    public UserInfoPresenter(Context context, UserInfoView view){
        contextRef = new WeakReference(context);
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .loadUserInfo(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(UserInfoModel response) {
                        onUserInfoLoaded(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        // A failed load only closes the HUD, so showUserInfo is not called for
                        // this request.
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    protected void onUserInfoLoaded(UserInfoModel model){
                        view.showUserInfo(model);
                    }
                });
    }

    @Override
    public void saveUserInfo(String name, String gender, String birthday, String email, String specialtyId, String provinceId,String cityId,String image,String coursePrice) {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .saveUserInfo(AppInfo.getLoginToken(),name,gender,birthday,email,specialtyId,provinceId,cityId,image,coursePrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppUserModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(AppUserModel response) {
                        onAppUserSaved(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ProgressHud.dismiss();
                        // Only the save path tells the user about a failure, with a toast meaning
                        // "save failed"; the load calls just close the HUD.
                        ToastUtil.showToast("保存失败");
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    protected void onAppUserSaved(AppUserModel model){
                        view.showAppUser(model);
                    }
                });
    }

    @Override
    public void loadCityList() {
        // Built with createInterceptorRetrofit rather than createRetrofit, as loadSpecialtyList
        // is; the other calls here use the plain factory.
        RetrofitUtils.createInterceptorRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .loadCity(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(CityModel response) {
                        onCityLoaded(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    // Flattens the province tree into four parallel lists. provinceData and
                    // province hold each province's id/name pair and its name; cityData and city
                    // hold one inner list per province with its cities' id/name pairs and names.
                    // Index i is the same province in all four lists, and index j is the same city
                    // in both inner lists. Example: P1 with cities C1 and C2, plus P2 with C3,
                    // gives province [P1, P2] and city [[C1, C2], [C3]].
                    protected void onCityLoaded(CityModel model){
                        ArrayList<CityModel.Data> provinceData = new ArrayList();
                        ArrayList<ArrayList<CityModel.Data>> cityData = new ArrayList();
                        ArrayList<String> province = new ArrayList();
                        ArrayList<ArrayList<String>> city = new ArrayList();
                        // getData() and each getChildren() are used without null checks; an empty
                        // data list yields four empty lists.
                        for(int i = 0 ; i < model.getData().size() ; i ++){
                            // New inner lists are made for each province, so a province without
                            // children still adds an empty list and keeps the indexes aligned.
                            ArrayList<CityModel.Data> cityDataTemp = new ArrayList<>();
                            ArrayList<String> cityTemp = new ArrayList<>();
                            for (int j = 0; j < model.getData().get(i).getChildren().size(); j++){
                                // Each copy carries only the id and the name, not the original's
                                // children.
                                cityDataTemp.add(new CityModel.Data(model.getData().get(i).getChildren().get(j).getId(),model.getData().get(i).getChildren().get(j).getName()));
                                cityTemp.add(model.getData().get(i).getChildren().get(j).getName());
                            }
                            provinceData.add(new CityModel.Data(model.getData().get(i).getId(),model.getData().get(i).getName()));
                            cityData.add(cityDataTemp);
                            province.add(model.getData().get(i).getName());
                            city.add(cityTemp);
                        }

                        // The view gets the four lists built here, not the CityModel itself.
                        view.showCities(provinceData, province, cityData, city);
                    }
                });
    }

    @Override
    public void loadGenderList() {
        // Built locally with no network call, so showGenders runs at once on the caller's thread.
        // The labels mean male, female and undisclosed, with ids "0", "1" and "2", and strings and
        // data stay aligned by index.
        ArrayList<GenderModel.Data> data = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        strings.add("男");
        strings.add("女");
        strings.add("保密");
        data.add(new GenderModel.Data("0","男"));
        data.add(new GenderModel.Data("1","女"));
        data.add(new GenderModel.Data("2","保密"));
        view.showGenders(data,strings);
    }

    @Override
    public void loadSpecialtyList() {
        RetrofitUtils.createInterceptorRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .loadSpecialty(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SpecialtyModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(SpecialtyModel response) {
                        onSpecialtyLoaded(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void showDialog() {
                        ProgressHud.show(contextRef.get(),null);
                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    // Same flattening as the cities, one level deep: names go to strings and
                    // id/name copies go to data at the same index, and an empty response gives two
                    // empty lists.
                    protected void onSpecialtyLoaded(SpecialtyModel model){
                        ArrayList<SpecialtyModel.Data> data = new ArrayList<>();
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < model.getData().size(); i++){
                            strings.add(model.getData().get(i).getName());
                            data.add(new SpecialtyModel.Data(model.getData().get(i).getId(),model.getData().get(i).getName()));
                        }
                        view.showSpecialties(data,strings);
                    }
                });
    }

    @Override
    public void loadQiniuToken() {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/").create(SetingService.class)
                .loadQiniuToken(AppInfo.getLoginToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<QiniuModel>(SysApplication.getInstance()) {
                    @Override
                    protected void onSuccess(QiniuModel response) {
                        onQiniuLoaded(response);
                    }

                    // All three hooks are empty, so no HUD is shown and a failure is dropped
                    // silently; the view hears only of a success, through showQiniu.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {

                    }

                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {

                    }

                    protected void onQiniuLoaded(QiniuModel model){
                        view.showQiniu(model);
                    }
                });
    }
}
