/*
 * Looks up eight views by resource ID in an inflated layout and stores them in the fields of an
 * AllTrackFragment, then clears those fields on unbind. The constructor does every lookup at once,
 * so the fragment's fields are all set before it uses them. If a required view is missing,
 * ButterKnife's Utils throws instead of leaving a field null. Each binding can be unbound only
 * once, because the first unbind drops its target.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.ui.SideBar;

public class AllTrackFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null means the bindings are already
   * cleared.
   */
  private AllTrackFragment target;

  public AllTrackFragment_ViewBinding(AllTrackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class; the quoted field name
    // only goes into the error message if the lookup fails.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.mTextDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'mTextDialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    // These three fields are plain View, so findRequiredView is enough and no cast is needed.
    target.mLayoutTrackVisibility = Utils.findRequiredView(source, R.id.layout_track_visibility, "field 'mLayoutTrackVisibility'");
    target.mFrameLayout = Utils.findRequiredView(source, R.id.framelayout, "field 'mFrameLayout'");
    target.mTrackNotLayout = Utils.findRequiredView(source, R.id.track_not_layout, "field 'mTrackNotLayout'");
  }

  @Override
  public void unbind() {
    AllTrackFragment target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mListView = null;
    target.mTextDialog = null;
    target.mSideBar = null;
    target.mBuyBtn = null;
    target.mLayoutTrackVisibility = null;
    target.mFrameLayout = null;
    target.mTrackNotLayout = null;
  }
}
