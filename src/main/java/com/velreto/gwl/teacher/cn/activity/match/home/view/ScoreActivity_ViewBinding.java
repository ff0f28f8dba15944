/*
 * Binds ScoreActivity's toolbar, labels, score input, player and score layout from the inflated
 * view, and unbind nulls the same eight fields. A field added to the activity needs a matching
 * lookup and clear here.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velreto.gwl.teacher.cn.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.matchTitle = Utils.findRequiredViewAsType(source, R.id.match_title, "field 'matchTitle'",
        TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'",
        TextView.class);
    target.mToast = Utils.findRequiredViewAsType(source, R.id.toast, "field 'mToast'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'",
        JzvdStd.class);
    // findRequiredView does no type cast because the field is a plain View; it still throws if the
    // id is missing.
    target.mLayoutScore = Utils.findRequiredView(source, R.id.layout_score, "field 'mLayoutScore'");
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'",
        TextView.class);
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    // target is cleared first, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference keeps the activity from holding the view tree after unbinding.
    target.mToolbar = null;
    target.matchTitle = null;
    target.realName = null;
    target.mToast = null;
    target.mVideoPlayer = null;
    target.mLayoutScore = null;
    target.mScore = null;
    target.mSubmit = null;
  }
}
