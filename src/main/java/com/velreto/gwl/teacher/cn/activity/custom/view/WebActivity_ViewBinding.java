/*
 * Binds WebActivity's webView and mTitleTextView to the views with ids webView1 and title in a
 * given root, and clears both on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.ui.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its view is missing or of the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView'", ProgressWebView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTitleTextView = null;
  }
}
