/*
 * Assigns the list activity's toolbar, search field and recycler view from a source layout,
 * failing when an id is missing or has the wrong type, and sets them to null again in unbind.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
    private TeacherListActivity target;

    /**
     * The activity is stored so unbind clears this same instance.
     */
    public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TeacherListActivity target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSearch = null;
        target.mRecyclerView = null;
    }
}
