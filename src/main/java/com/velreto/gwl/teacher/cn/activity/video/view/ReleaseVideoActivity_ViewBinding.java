/*
 * Binds the four view fields of ReleaseVideoActivity from a root view by id, and clears them again
 * on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velreto.gwl.teacher.cn.R;

public class ReleaseVideoActivity_ViewBinding implements Unbinder {
    private ReleaseVideoActivity activity;

    public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity activity,View view) {
        this.activity = activity;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted field name goes into the error message.
        this.activity.mSave = Utils.findRequiredViewAsType(view, R.id.save, "field 'mSave'",TextView.class);
        this.activity.mVideoPlayer = Utils.findRequiredViewAsType(view, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStd.class);
        this.activity.mVideoTitle = Utils.findRequiredViewAsType(view, R.id.video_title, "field 'mVideoTitle'", EditText.class);
        this.activity.mVideoIntroduce = Utils.findRequiredViewAsType(view, R.id.video_introduce, "field 'mVideoIntroduce'", EditText.class);
    }

    @Override
    public void unbind() {
        ReleaseVideoActivity target = activity;
        // unbind works once: it nulls activity, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // The fields are nulled so the activity no longer holds references to its views after
        // unbinding.
        target.mSave = null;
        target.mVideoPlayer = null;
        target.mVideoTitle = null;
        target.mVideoIntroduce = null;
    }
}
