/*
 * Declares the Retrofit calls for competitions: match list, score list and scoring, video
 * collection, signup and group lookup. Each call is a GET whose arguments, starting with token,
 * become query parameters, and each returns an RxJava Observable of its response model. Retrofit
 * sends nothing until that Observable is subscribed.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.model;

import com.velreto.gwl.teacher.cn.activity.match.vote.model.GroupListModel;
import com.velreto.gwl.teacher.cn.activity.match.home.model.post.GroupModel;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MatchService {

    //获取大赛列表
    @GET("competition/match/list")
    Observable<MatchModel> getMatchList(@Query("token") String token, @Query("page") String page, @Query("limit") String limit);


    //获取打分列表
    @GET("competition/score/list")
    Observable<ScoreModel> getScoreList(@Query("token") String token, @Query("competitionId") String competitionId, @Query("type") String type);

    //补交视频列表
    @GET("competition/videoCollect/list")
    Observable<VideoCollectListModel> getVideoCollectList(@Query("token")String token,@Query("competitionId")String competitionId,@Query("signupId")String signupId);

    //删除视频
    @GET("competition/videoCollect/delete")
    Observable<BaseResponse> videoCollectDelete(@Query("token")String token,@Query("id")String id);

    //提交视频
    @GET("competition/videoCollect/submit")
    Observable<BaseResponse> submitVideo(@Query("token")String token,@Query("id")String id);

    /**
     * Returns one signup record as SignupModel, looked up by competitionId and id.
     */
    @GET("competition/signup/get")
    Observable<SignupModel> signupGet(@Query("token")String token,@Query("competitionId")String competitionId,@Query("id")String id);

    /**
     * Sends the whole signup form as query parameters of a GET, so every value travels in the URL
     * query string; arguments are positional, so callers must pass them in this exact order.
     */
    @GET("competition/signup/create")
    Observable<BaseResponse> PostMatchInfo(@Query("token")String token,
                                  @Query("competitionId")String competitionId, @Query("identityCards")String identityCards,
                                  @Query("realName")String realName,@Query("email")String email,@Query("idCardFront")String idCardFront,
                                  @Query("idCardBack")String idCardBack,@Query("groupId")String groupId,@Query("heading")String heading,
                                  @Query("studentCardStamp")String studentCardStamp,@Query("studentCardExamined")String studentCardExamined,
                                  @Query("introduce")String introduce, @Query("mobile")String mobile);
    //通过证件号获取组别
    @GET("competition/group/auto")
    Observable<GroupModel> getGroupByIdCard(@Query("token")String token, @Query("competitionId")String competitionId, @Query("idCardNo")String idCardNo);

    //查询组别列表
    @GET("competition/group/find")
    Observable<GroupListModel> getGroupList(@Query("token")String token, @Query("competitionId")String competitionId, @Query("type")String type);

    /**
     * score is passed as a String, so the caller does the formatting; the result is a plain
     * BaseResponse with no data object.
     */
    @GET("competition/score/giveAMark")
    Observable<BaseResponse> postScore(@Query("token")String token, @Query("signupId")String signupId, @Query("score")String score);
}
