/*
 * Loads ranking data for one of three screen types and hands each result to the view that was
 * attached. Each constructor stores its view in the field that matches the view's interface. Each
 * load method builds a Retrofit service, runs the request on the io scheduler and delivers the
 * result on the main thread. Success callbacks cast the response to the model that call expects
 * and pass it on only when the matching view field is set. detach() nulls every view field but
 * does not cancel requests, so results that arrive later are dropped by those null checks.
 */
package com.velreto.gwl.teacher.cn.activity.match.rank.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.PopularityListModel;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.RankService;
import com.velreto.gwl.teacher.cn.activity.match.rank.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.SpecialtyMoreView;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment.PopularityView;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.fragment.SpecialtyView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RankPresenterImpl implements RankPresenter {
	private SpecialtyView specialtyView;
	private PopularityView popularityView;
	private SpecialtyMoreView scoreView;

	/**
	 * Because the reference is weak, the presenter does not keep the context alive.
	 */
	private WeakReference<Context> contextRef;

	public RankPresenterImpl(SpecialtyView view, Context context) {
		attachView(view);
		contextRef = new WeakReference<>(context);
	}

	public RankPresenterImpl(PopularityView view, Context context) {
		attachView(view);
		contextRef = new WeakReference<>(context);
	}

	public RankPresenterImpl(SpecialtyMoreView view, Context context) {
		attachView(view);
		contextRef = new WeakReference<>(context);
	}

	@Override
	public void detach() {
		specialtyView = null;
		popularityView = null;
		scoreView = null;
	}

	/**
	 * Only the first matching interface is stored, checked in the order specialty, popularity,
	 * more; a view of none of these types leaves every field null, so all results are discarded.
	 */
	public void attachView(Marker view) {
		if (view instanceof SpecialtyView) {
			specialtyView = (SpecialtyView) view;
		} else if (view instanceof PopularityView) {
			popularityView = (PopularityView) view;
		} else if (view instanceof SpecialtyMoreView) {
			scoreView = (SpecialtyMoreView) view;
		}
	}

	@Override
	public void loadSpecialtyList(String competitionId, String page) {
		// A new Retrofit service is created on every call, and the login token is read at call
		// time, so a changed token applies from the next request on.
		RetrofitUtils.createInterceptorRetrofit("https://service.example/v2/app/").create(RankService.class)
				.getSpecialtyList(AppInfo.getLoginToken(), competitionId, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(SysApplication.getInstance()) {
					@Override
					protected void onSuccess(BaseResponse data) {
						// The cast relies on getSpecialtyList emitting a SpecialtyModel; any other
						// response type throws a ClassCastException here.
						dispatchSpecialty((SpecialtyModel) data);
					}

					protected void dispatchSpecialty(SpecialtyModel data) {
						// This is null after detach() or when the presenter was built for another
						// view, and the result is then discarded.
						if (specialtyView != null) {
							specialtyView.showSpecialtyList(data);
						}
					}

					@Override
					protected void showDialog() {

					}

					@Override
					protected void hideDialog() {
						ProgressHud.dismiss();
					}

					// An error only dismisses the progress HUD; the specialty view is not told
					// that the load failed, unlike the views of the other two requests.
					@Override
					public void onError(ExceptionHandle.ResponeThrowable e) {
						ProgressHud.dismiss();
					}
				});
	}

	@Override
	public void loadScoreList(String competitionId, String groupId, String type) {
		RetrofitUtils.createInterceptorRetrofit("https://service.example/v2/app/").create(RankService.class)
				.getScoreList(AppInfo.getLoginToken(), competitionId, groupId, type)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(SysApplication.getInstance()) {
					@Override
					protected void onSuccess(BaseResponse data) {
						dispatchScoreList((PopularityListModel) data);
					}

					protected void dispatchScoreList(PopularityListModel data) {
						// Score results reach only a presenter built with a SpecialtyMoreView,
						// since that constructor alone sets scoreView.
						if (scoreView != null) {
							scoreView.showRankList(data);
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
						// A failure dismisses the HUD and, if the more-list view is still
						// attached, reports the failure through showLoadFailed.
						ProgressHud.dismiss();
						if (scoreView != null) {
							scoreView.showLoadFailed();
						}
					}
				});
	}

	@Override
	public void loadPopularityList(String competitionId, String type) {
		RetrofitUtils.createInterceptorRetrofit("https://service.example/v2/app/").create(RankService.class)
				.getPopularityList(AppInfo.getLoginToken(), competitionId,type)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(SysApplication.getInstance()) {
					@Override
					protected void onSuccess(BaseResponse data) {
						dispatchPopularity((PopularityListModel) data);
					}

					protected void dispatchPopularity(PopularityListModel data) {
						if (popularityView != null) {
							popularityView.showPopularityList(data);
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
						// The popularity view's failure callback is named onLoadFailed, not
						// showLoadFailed as on the score view.
						ProgressHud.dismiss();
						if (popularityView != null) {
							popularityView.onLoadFailed();
						}
					}
				});
	}
}
