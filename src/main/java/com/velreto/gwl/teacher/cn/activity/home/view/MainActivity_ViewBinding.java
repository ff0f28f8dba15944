/*
 * Wires MainActivity's annotated view fields to views in an inflated layout and later clears them.
 * The constructor assigns each of the ten fields from source by resource id, and unbind nulls the
 * same ten fields so the activity no longer references its views.
 */
package com.velreto.gwl.teacher.cn.activity.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ids fails here rather than later.
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mLayoutFind = Utils.findRequiredView(source, R.id.layout_find, "field 'mLayoutFind'");
        target.mLayoutExercise = Utils.findRequiredView(source, R.id.layout_exercise, "field 'mLayoutExercise'");
        target.mLayoutMime = Utils.findRequiredView(source, R.id.layout_mime, "field 'mLayoutMime'");
        // The AsType variant also casts the view to the given class, so a widget of another type
        // also fails at bind time.
        target.mFindImage = Utils.findRequiredViewAsType(source, R.id.icon_find, "field 'mFindImage'", ImageView.class);
        target.mExerciseImage = Utils.findRequiredViewAsType(source, R.id.icon_exercise, "field 'mExerciseImage'", ImageView.class);
        target.mMimeImage = Utils.findRequiredViewAsType(source, R.id.icon_mime, "field 'mMimeImage'", ImageView.class);
        target.mFindText = Utils.findRequiredViewAsType(source, R.id.text_find, "field 'mFindText'", TextView.class);
        target.mExerciseText = Utils.findRequiredViewAsType(source, R.id.text_exercise, "field 'mExerciseText'", TextView.class);
        target.mMineText = Utils.findRequiredViewAsType(source, R.id.text_mime, "field 'mMineText'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutContent = null;
        target.mLayoutFind = null;
        target.mLayoutExercise = null;
        target.mLayoutMime = null;
        target.mFindImage = null;
        target.mExerciseImage = null;
        target.mMimeImage = null;
        target.mFindText = null;
        target.mExerciseText = null;
        target.mMineText = null;
    }
}
