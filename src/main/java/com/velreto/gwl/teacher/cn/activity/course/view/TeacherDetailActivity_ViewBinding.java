/*
 * Connects the detail activity's view fields to views in a source layout and later clears them.
 * The constructor looks up each of the eight ids with findRequiredViewAsType and assigns each
 * result to its matching field. That call fails when an id is missing or the view has another
 * type. unbind sets the same fields back to null.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
    private TeacherDetailActivity target;

    public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
        // Kept so that unbind clears the fields of this same activity.
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
        target.mSpecialty = Utils.findRequiredViewAsType(source, R.id.specialty, "field 'mSpecialty'", TextView.class);
        target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", TextView.class);
        target.mLayoutRelevantVideo = Utils.findRequiredViewAsType(source, R.id.layout_relevant_video, "field 'mLayoutRelevantVideo'", LinearLayout.class);
        target.mRelevantVideo = Utils.findRequiredViewAsType(source, R.id.relevant_video, "field 'mRelevantVideo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeacherDetailActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mHeader = null;
        target.mName = null;
        target.mLevel = null;
        target.mSpecialty = null;
        target.mIntroduce = null;
        target.mLayoutRelevantVideo = null;
        target.mRelevantVideo = null;
    }
}
