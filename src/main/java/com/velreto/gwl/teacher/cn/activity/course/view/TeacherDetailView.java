/*
 * Callback contract for the teacher detail screen: one method receives a loaded teacher, the other
 * the teacher's related videos.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.base.Marker;

public interface TeacherDetailView extends Marker{
    void showTeacher(TeacherModel.Data.Teacher teacher);

    void showRelevantVideos(VideoListModel videoList);
}
