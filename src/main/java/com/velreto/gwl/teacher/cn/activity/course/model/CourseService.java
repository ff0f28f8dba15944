/*
 * Declares the Retrofit endpoints for courses, teacher lookup, specialties and teacher videos.
 * Retrofit generates the implementation, and each method returns an RxJava Observable that sends
 * its GET when subscribed. Every argument, the token included, travels as a query parameter.
 * TeacherDetailPresenterImpl builds this interface through RetrofitUtils.createRetrofit and calls
 * loadVideoList and loadTeacherInfo, subscribing on the io scheduler and observing on the main
 * thread.
 */
package com.velreto.gwl.teacher.cn.activity.course.model;

import com.velreto.gwl.teacher.cn.activity.setting.model.SpecialtyModel;
import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths and query names are inferred from the callers (see stubs/server/NOTES-course-paths.md).
 */
public interface CourseService {

    @GET("course/list")
    Observable<Curriculum> loadCourse(@Query("token") String token, @Query("status") String status,
                                      @Query("page") String page, @Query("limit") int limit);

    @GET("course/reply/get")
    Observable<FeedCourseModel> getFeedCourse(@Query("token") String token, @Query("courseId") String courseId);

    /**
     * This save call is also a GET, so the content and every picture go into the URL; Retrofit
     * adds one pictures pair per list element, so two pictures a and b give pictures=a&pictures=b.
     */
    @GET("course/reply/save")
    Observable<BaseResponse> submitCourse(@Query("token") String token, @Query("courseId") String courseId,
                                          @Query("videoUrl") String videoUrl, @Query("content") String content,
                                          @Query("pictures") List<String> pictures);

    @GET("course/save")
    Observable<WechatModel> uploadCourse(@Query("token") String token, @Query("videoUrl") String videoUrl,
                                         @Query("introduce") String introduce, @Query("type") String type,
                                         @Query("title") String title, @Query("teacherId") String teacherId);

    @GET("specialty/list")
    Observable<SpecialtyModel> loadSpecialty(@Query("token") String token);

    /**
     * page is a String while limit is an int. Retrofit leaves out a query pair whose value is
     * null, so a null keyword, level or specialty_id drops that name from the URL, but limit is
     * always sent.
     */
    @GET("info/teacher/list")
    Observable<TeacherModel> loadTeacherList(@Query("keyword") String keyword, @Query("level") String level,
                                             @Query("specialty_id") String specialtyId, @Query("type") String type,
                                             @Query("token") String token, @Query("page") String page,
                                             @Query("limit") int limit);

    @GET("info/teacher/get")
    Observable<TeahcerInfoModel> loadTeacherInfo(@Query("token") String token, @Query("id") String id);

    @GET("campus/video/list")
    Observable<VideoListModel> loadVideoList(@Query("token") String token, @Query("teacher_id") String teacherId);
}
