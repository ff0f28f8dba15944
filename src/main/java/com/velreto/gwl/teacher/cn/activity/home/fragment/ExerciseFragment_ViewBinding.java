/*
 * Looks up five plain Views by ID and stores them in ExerciseFragment's fields, and unbind nulls
 * them again. A missing view makes the lookup throw. The binding can be cleared only once, because
 * the first unbind drops its target.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  private ExerciseFragment target;

  public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
    this.target = target;

    target.mMyCourse = Utils.findRequiredView(source, R.id.layout_my_course, "field 'mMyCourse'");
    target.mMyStudent = Utils.findRequiredView(source, R.id.layout_my_student, "field 'mMyStudent'");
    target.mWaitFeedback = Utils.findRequiredView(source, R.id.layout_wait_feedback, "field 'mWaitFeedback'");
    target.mAlreadyFeedback = Utils.findRequiredView(source, R.id.layout_already_feedback, "field 'mAlreadyFeedback'");
    target.mFamousTeacher = Utils.findRequiredView(source, R.id.famous_teacher, "field 'mFamousTeacher'");
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // Guards against a second unbind; the target is nulled before the fields so a repeat call
    // always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyCourse = null;
    target.mMyStudent = null;
    target.mWaitFeedback = null;
    target.mAlreadyFeedback = null;
    target.mFamousTeacher = null;
  }
}
