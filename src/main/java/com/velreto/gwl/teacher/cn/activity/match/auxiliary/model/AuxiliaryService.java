/*
 * Declares two Retrofit GET endpoints that return RxJava Observables: a paged judge list and a
 * single judge looked up by id, each sending the login token as a query parameter.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.model;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuxiliaryService {

    /**
     * 评委列表
     *
     * @param str_page 页号，从1开始
     */
    @GET("judge/list")
    Observable<JudgesModel> judgesListGet(@Query("token") String token,
                                 @Query("page") String str_page);


    /**
     * 评委详情
     *
     * @param id    评委id
     */
    @GET("judge/get")
    Observable<JudgeDetailsModel> judgeGet(@Query("token") String token,
                                  @Query("id") String id);
}
