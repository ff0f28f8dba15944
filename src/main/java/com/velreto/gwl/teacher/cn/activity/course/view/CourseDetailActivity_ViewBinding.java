/*
 * Wires the views of CourseDetailActivity for ButterKnife. The constructor finds each view by id
 * in source and stores it in the matching activity field, and unbind clears those fields again.
 * Each required lookup fails with an exception when the id is absent or the view has another type,
 * and the message names the field.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velreto.gwl.teacher.cn.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  /**
   * Every id is looked up inside source, so the activity's layout must already be set when this
   * runs.
   */
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStd.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mVideoTitle'", TextView.class);
    target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'mTeacherName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mVideoIntroduce = Utils.findRequiredViewAsType(source, R.id.video_introduce, "field 'mVideoIntroduce'", TextView.class);
    target.mLayoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mLayoutImages'", LinearLayout.class);
    target.mImageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'mImageAdd'", ImageView.class);
    target.mLayoutVideos = Utils.findRequiredViewAsType(source, R.id.layout_videos, "field 'mLayoutVideos'", LinearLayout.class);
    target.mVideoAdd = Utils.findRequiredViewAsType(source, R.id.video_add, "field 'mVideoAdd'", ImageView.class);
    target.mFeedbackIntroduce = Utils.findRequiredViewAsType(source, R.id.feedback_introduce, "field 'mFeedbackIntroduce'", EditText.class);
    // mLayoutFeedBack is declared as a plain View, so it is fetched without a type check.
    target.mLayoutFeedBack = Utils.findRequiredView(source, R.id.layout_feedback, "field 'mLayoutFeedBack'");
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'mFeedbackBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws. After unbind, every bound
    // field of the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mVideoPlayer = null;
    target.mVideoTitle = null;
    target.mTeacherName = null;
    target.mPrice = null;
    target.mVideoIntroduce = null;
    target.mLayoutImages = null;
    target.mImageAdd = null;
    target.mLayoutVideos = null;
    target.mVideoAdd = null;
    target.mFeedbackIntroduce = null;
    target.mLayoutFeedBack = null;
    target.mFeedbackBtn = null;
  }
}
