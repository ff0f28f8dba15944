/*
 * Activity that adds nothing to BaseActivity and inherits all its behaviour.
 */
package com.velreto.gwl.teacher.cn.activity.course;

import com.velreto.gwl.teacher.cn.base.BaseActivity;

public class CourseRecordActivity extends BaseActivity {
}
