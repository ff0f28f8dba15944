/*
 * Binds NotContentActivity's mTitle to the R.id.title view found in a given root view, and clears
 * it again on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class NotContentActivity_ViewBinding implements Unbinder {
  private NotContentActivity target;

  public NotContentActivity_ViewBinding(NotContentActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NotContentActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
