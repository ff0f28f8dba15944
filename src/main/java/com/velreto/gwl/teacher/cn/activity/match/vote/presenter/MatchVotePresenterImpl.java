/*
 * Runs the voting requests on the RxJava IO scheduler and delivers each result on the Android main
 * thread to whichever view is attached. One instance has three view slots, and each constructor
 * fills one of them through attachView, chosen by the view's runtime type. Every call builds a new
 * Retrofit and VoteService, and each success callback checks its slot for null. A response that
 * arrives after detach() is therefore dropped, but the dismiss calls still run. View references
 * are held strongly and are cleared only by detach().
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.presenter;

import android.content.Context;

import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.GroupListModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteDetailModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteInfoModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteListModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.VoteService;
import com.velreto.gwl.teacher.cn.activity.match.vote.view.GroupListView;
import com.velreto.gwl.teacher.cn.activity.match.vote.view.MatchVoteDetailView;
import com.velreto.gwl.teacher.cn.activity.match.vote.view.MatchVoteInfoView;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseObserver;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.retrofit.ExceptionHandle;
import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;

public class MatchVotePresenterImpl implements MatchVotePresenter {

    /**
     * Only the context is held weakly, so the presenter does not keep it from being collected. The
     * views below are held strongly.
     */
    private WeakReference<Context> contextRef;

    /**
     * This slot receives both list results and info results from loadMatchVotes, and also vote
     * results.
     */
    private MatchVoteInfoView listView;
    private MatchVoteDetailView detailView;
    private GroupListView groupView;

    public MatchVotePresenterImpl(Context context, MatchVoteDetailView view) {
        contextRef = new WeakReference<Context>(context);
        attachView(view);
    }

    public MatchVotePresenterImpl(Context context, MatchVoteInfoView view) {
        contextRef = new WeakReference<Context>(context);
        attachView(view);
    }

    public MatchVotePresenterImpl(Context context, GroupListView view) {
        contextRef = new WeakReference<Context>(context);
        attachView(view);
    }

    /**
     * Clears all three slots. Requests already in flight still complete, but their onSuccess finds
     * a null slot and does nothing.
     */
    @Override
    public void detach() {
        groupView = null;
        listView = null;
        detailView = null;
    }

    /**
     * The checks run in a fixed order, so a view that implements several of these interfaces fills
     * only the first matching slot: group, then info, then detail. A null or any other Marker
     * changes no slot.
     */
    public void attachView(Marker v) {
        if (v instanceof GroupListView) {
            groupView = (GroupListView) v;
        } else if (v instanceof MatchVoteInfoView) {
            listView = (MatchVoteInfoView) v;
        } else if (v instanceof MatchVoteDetailView) {
            detailView = (MatchVoteDetailView) v;
        }
    }

    @Override
    public void loadGroupList(String id) {
        // The type argument is null, so Retrofit sends only the token and competitionId. Failures
        // are not reported to the view; onError only dismisses the progress HUD.
        RetrofitUtils.createInterceptorRetrofit("https://api.example/v2/app/")
                .create(VoteService.class)
                .getGroupList(AppInfo.getLoginToken(), id, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupListModel>(SysApplication.getInstance()) {
                    // Shows nothing when the request starts; hideDialog and onError only call
                    // ProgressHud.dismiss().
                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(GroupListModel entity) {
                        if (groupView != null)
                            groupView.showGroupList(entity);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadMatchVotes(String page, String keyword, String groupId, String id) {
        // One Retrofit instance serves both requests. Here id is the competition id: it goes in as
        // competitionId for the list request and as the first argument (competitionId) for the
        // info request.
        Retrofit retrofit = RetrofitUtils.createRetrofit("https://api.example/v2/app/");
        // Both responses arrive through the same observer and are told apart by type.
        Observable.merge(
                retrofit.create(VoteService.class).getMatchVoteGroupList(AppInfo.getLoginToken(), page, keyword, groupId, id),
                retrofit.create(VoteService.class).getMatchVoteInfo(AppInfo.getLoginToken(), id, groupId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {
                    // Merge emits each response separately, in the order they complete. If the
                    // info response finishes first, showMatchVoteInfo runs before
                    // showMatchVoteList. If either request fails, merge ends the stream with that
                    // error and disposes the other request.
                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(BaseResponse entity) {
                        if (listView != null) {
                            // Any other BaseResponse subtype is ignored, and nothing reaches the
                            // view while listView is null.
                            if (entity instanceof MatchVoteListModel) {
                                listView.showMatchVoteList((MatchVoteListModel) entity);
                            } else if (entity instanceof MatchVoteInfoModel){
                                listView.showMatchVoteInfo((MatchVoteInfoModel) entity);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void loadMatchDetail(String id) {
        // This id is the single entry's id, sent as the id query parameter, not the competition
        // id.
        RetrofitUtils.createInterceptorRetrofit("https://api.example/v2/app/")
                .create(VoteService.class)
                .getMatchVoteDetails(AppInfo.getLoginToken(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MatchVoteDetailModel>(SysApplication.getInstance()) {
                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    @Override
                    protected void onSuccess(MatchVoteDetailModel entity) {
                        if (detailView != null)
                            detailView.showMatchVoteDetail(entity);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ProgressHud.dismiss();
                    }
                });
    }

    @Override
    public void vote(String id) {
        RetrofitUtils.createRetrofit("https://api.example/v2/app/")
                .create(VoteService.class)
                .matchVote(AppInfo.getLoginToken(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(SysApplication.getInstance()) {

                    @Override
                    protected void showDialog() {

                    }

                    @Override
                    protected void hideDialog() {
                        ProgressHud.dismiss();
                    }

                    // The same vote response goes to both the detail view and the info view,
                    // whichever of them are attached, so either screen can refresh its counts.
                    @Override
                    protected void onSuccess(BaseResponse entity) {
                        if (detailView != null)
                            detailView.showVoteResult(entity);

                        if (listView != null) {
                            listView.showVoteResult(entity);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ProgressHud.dismiss();
                    }
                });
    }
}
