/*
 * Callbacks for the student list: the loaded StudentInfo, and the BaseResponse after a bind or an
 * unbind request completes.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import com.velreto.gwl.teacher.cn.activity.setting.model.StudentInfo;
import com.velreto.gwl.teacher.cn.base.Marker;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

public interface StudentView extends Marker{
    void showStudents(StudentInfo studentInfo);

    void onBindDone(BaseResponse baseResponse);

    void onUnbindDone(BaseResponse baseResponse);
}
