/*
 * Declares the Retrofit endpoints for match voting. Each method is a GET request relative to the
 * base URL that the caller gives to Retrofit. Each one sends the login token as a query parameter
 * and returns an RxJava Observable of its response model. Retrofit leaves out any query parameter
 * passed as null, so the presenter's null type in getGroupList adds nothing to the URL.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VoteService {

    /**
     * Casts a vote for one sign-up id. Only the BaseResponse fields are parsed, since the vote
     * needs no typed payload.
     */
    @GET("competition/vote")
    Observable<BaseResponse> matchVote(@Query("token") String token, @Query("signupId") String signupId);

    /**
     * 分组投票列表
     */
    @GET("competition/group/find")
    Observable<GroupListModel> getGroupList(@Query("token") String token,
                                   @Query("competitionId") String competitionId,
                                   @Query("type") String type);

    /**
     * 投票详情信息
     */
    @GET("competition/vote/info")
    Observable<MatchVoteInfoModel> getMatchVoteInfo(@Query("token") String token,
                                     @Query("competitionId") String competitionId,
                                     @Query("groupId") String groupId);

    /**
     * 投票列表
     */
    @GET("competition/vote/list")
    Observable<MatchVoteListModel> getMatchVoteGroupList(@Query("token") String token,
                                    @Query("page") String page,
                                    @Query("keyword") String keyword,
                                    @Query("groupId") String groupId,
                                    @Query("competitionId") String competitionId);

    /**
     * 获取投票详情
     */
    @GET("competition/vote/get")
    Observable<MatchVoteDetailModel> getMatchVoteDetails(@Query("token") String token,
                                         @Query("id") String id);
}
