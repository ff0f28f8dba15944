/*
 * Callback contract for a screen that receives a feed course model, a Qiniu settings model and a
 * base response, each through its own show method.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import com.velreto.gwl.teacher.cn.activity.course.model.FeedCourseModel;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface CourseFeedView extends Marker{
    void showFeedCourse(FeedCourseModel feedCourseModel);

    void showQiniu(QiniuModel qiniuModel);

    void showResponse(BaseResponse baseResponse);
}
