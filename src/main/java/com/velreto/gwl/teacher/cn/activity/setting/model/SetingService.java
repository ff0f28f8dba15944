/*
 * Declares the Retrofit HTTP endpoints used by the settings screens. Each method only describes a
 * request, and the returned RxJava Observable sends it when subscribed, as the withdraw history
 * presenter does after choosing its threads. The base URL comes from whoever builds the Retrofit
 * instance, so the paths here are relative. Every call except getAccessToken carries the login
 * token as its token parameter; getAccessToken instead sends appid, secret, code and grant_type.
 */
package com.velreto.gwl.teacher.cn.activity.setting.model;

import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SetingService {
    //加载微信
    @GET("config/wxinfo")
    Observable<Company> loadCompanyInfo(@Query("token") String token);

    //微信授权
    @GET("info/teacher/auth")
    Observable<AuthModel> Auth(@Query("token") String token, @Query("openid") String openid, @Query("unionid") String unionid);

    /**
     * Takes only the token and returns the same AuthModel type as Auth, so both replies are read
     * the same way.
     */
    @GET("info/teacher/authStatus")
    Observable<AuthModel> authStatus(@Query("token") String token);

    //拉取金额
    @GET("user/balance")
    Observable<BalanceModel> getBalance(@Query("token") String token);

    //是否设置支付密码
    @GET("user/isExistPayPassword")
    Observable<PaySetModel> HasPassword(@Query("token") String token);

    //获取信息list
    @GET("info/bank")
    Observable<BankListModel> getBankList(@Query("token") String token, @Query("limit") String limit);

    //获取银行卡信息
    @GET("user/getBankcardInfo")
    Observable<BankCardModel> getCardInfo(@Query("token") String token);

    //修改支付密码
    @FormUrlEncoded
    @POST("user/savePayPassword")
    Observable<BaseResponse> savePayPassword(@Field("token") String token, @Field("password") String password, @Field("oldPassword") String oldPassword);

    //保存银行卡信息
    @FormUrlEncoded
    @POST("user/saveBankcardInfo")
    Observable<BaseResponse> saveCardInfo(@Field("token") String token, @Field("name") String name, @Field("cardNo") String cardNo,
                                 @Field("bankId") String bankId, @Field("subbranch") String subbranch, @Field("password") String password);

    //提现
    @FormUrlEncoded
    @POST("user/withdraw")
    Observable<BalanceModel> postWithdraw(@Field("token") String token, @Field("password") String password);

    //退出登录
    @GET("account/logout")
    Observable<LoginOutModel> loginOut(@Query("token") String token, @Query("device_id") String device_id);

    //获取微信AccessToken
    @GET("sns/oauth2/access_token")
    Observable<AccessModel> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);


    //获取七牛token
    @GET("qiniu/token")
    Observable<QiniuModel> loadQiniuToken(@Query("token") String token);

    //保存app用户信息
    @GET("user/save")
    Observable<AppUserModel> saveUserInfo(@Query("token") String token, @Query("name") String name,
                                 @Query("gender") String gender, @Query("birthday") String birthday,
                                 @Query("email") String email, @Query("specialty_id") String specialty_id,
                                 @Query("province_id") String province_id, @Query("city_id") String city_id,@Query("image") String image,@Query("course_price") String course_price);

    //读取app用户信息
    @GET("user/info")
    Observable<UserInfoModel> loadUserInfo(@Query("token") String token);

    //根据操作类型查询学生列表
    @GET("info/teacher/findTeacherStudent")
    Observable<StudentInfo> getStudentsInfo(@Query("token") String token, @Query("status") String status);

    //移除学生
    @GET("info/teacher/rmBindStudent")
    Observable<BaseResponse> unBindStudent(@Query("token") String token, @Query("studentId") String status);

    //添加学生
    @GET("info/teacher/checkBindStudent")
    Observable<BaseResponse> checkBindStudent(@Query("token") String token, @Query("studentId") String id,@Query("status") String status);


    //专长
    @GET("specialty/list")
    Observable<SpecialtyModel> loadSpecialty(@Query("token") String token);

    //地区
    @GET("city/list")
    Observable<CityModel> loadCity(@Query("token") String token);

    //取现记录
    @GET("user/withdrawHistory")
    Observable<WidthdrawHistoryModel> getWidthdrawHistory(@Query("token") String token, @Query("page") String pageNum);

}
