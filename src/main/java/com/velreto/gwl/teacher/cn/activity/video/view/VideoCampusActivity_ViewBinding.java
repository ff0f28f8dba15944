/*
 * Butter Knife binding for VideoCampusActivity. The constructor looks up nine required views by id
 * inside source and writes them straight into the activity's fields. unbind nulls those same
 * fields. Utils.findRequiredViewAsType fails when an id is absent from the layout or the view has
 * another type, and its message carries the quoted field name. findRequiredView skips the type
 * check, which is why mLayoutVisibility and mLayoutFollow stay plain View.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velreto.gwl.teacher.cn.R;

public class VideoCampusActivity_ViewBinding implements Unbinder {
    private VideoCampusActivity target;

    /**
     * Every lookup runs against source, so the layout holding these ids must already be inflated
     * when this constructor runs.
     */
    public VideoCampusActivity_ViewBinding(VideoCampusActivity target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStd.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mTitle'", TextView.class);
        target.mDegree = Utils.findRequiredViewAsType(source, R.id.degree, "field 'mDegree'", TextView.class);
        target.mListLayout = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListLayout'", LinearLayout.class);
        target.mLayoutVisibility = Utils.findRequiredView(source, R.id.layout_visibility, "field 'mLayoutVisibility'");
        target.mSharedPyq = Utils.findRequiredViewAsType(source, R.id.shared_pyq, "field 'mSharedPyq'", ImageView.class);
        target.mSharedWx = Utils.findRequiredViewAsType(source, R.id.shared_wx, "field 'mSharedWx'", ImageView.class);
        target.mLayoutFollow = Utils.findRequiredView(source, R.id.layout_follow, "field 'mLayoutFollow'");
        target.mFollowText = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollowText'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoCampusActivity target = this.target;
        // The target reference is cleared before the fields, so it doubles as the bound flag and a
        // second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;
        target.mTitle = null;
        target.mDegree = null;
        target.mListLayout = null;
        target.mLayoutVisibility = null;
        target.mSharedPyq = null;
        target.mSharedWx = null;
        target.mLayoutFollow = null;
        target.mFollowText = null;
    }
}
