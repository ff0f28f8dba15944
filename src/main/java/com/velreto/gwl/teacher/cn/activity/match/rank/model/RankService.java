package com.velreto.gwl.teacher.cn.activity.match.rank.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getScoreList and getPopularityList call the same path and share one model; only the groupId
 * parameter differs. The offset argument is sent under the type query key, and every value goes as
 * a string.
 */
public interface RankService {


    /**
     * @param token         用户令牌
     * @param competitionId 竞赛id
     * @param groupId       分组Id
     * @param offset        排行类型
     * @return 分数排行
     */
    @GET("competition/ranking")
    Observable<PopularityListModel> getScoreList(@Query("token") String token, @Query("competitionId") String competitionId, @Query("groupId") String groupId, @Query("type") String offset);


    /**
     * @param token         用户令牌
     * @param competitionId 竞赛id
     * @param page          页码
     * @return 专业排行
     */
    @GET("competition/ranking/specialty")
    Observable<SpecialtyModel> getSpecialtyList(@Query("token") String token, @Query("competitionId") String competitionId, @Query("page") String page);


    /**
     * @param token         用户令牌
     * @param competitionId 竞赛Id
     * @param offset        排行类型
     * @return 人气排行
     */
    @GET("competition/ranking")
    Observable<PopularityListModel> getPopularityList(@Query("token") String token, @Query("competitionId") String competitionId, @Query("type") String offset);


}
