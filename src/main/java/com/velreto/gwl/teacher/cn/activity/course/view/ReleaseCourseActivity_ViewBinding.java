/*
 * Fills ReleaseCourseActivity's seven view fields from the inflated layout when constructed, and
 * nulls them in unbind so the views are no longer held.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velreto.gwl.teacher.cn.R;

public class ReleaseCourseActivity_ViewBinding implements Unbinder {
  private ReleaseCourseActivity target;

  public ReleaseCourseActivity_ViewBinding(ReleaseCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested type,
    // and names the field in the error.
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'mSave'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStd.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", EditText.class);
    // The field is declared as a plain View, so the untyped lookup is enough and no cast is
    // needed.
    target.mLayoutTeacher = Utils.findRequiredView(source, R.id.layout_teacher, "field 'mLayoutTeacher'");
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mVideoIntroduce = Utils.findRequiredViewAsType(source, R.id.video_introduce, "field 'mVideoIntroduce'", EditText.class);
  }

  @Override
  public void unbind() {
    ReleaseCourseActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mVideoPlayer = null;
    target.mVideoTitle = null;
    target.mLayoutTeacher = null;
    target.mTeacherName = null;
    target.mPrice = null;
    target.mVideoIntroduce = null;
  }
}
