/*
 * Looks up the toolbar, tab layout and view pager in a source layout for the teachers screen,
 * requiring each id to exist with the expected type, and clears those fields in unbind.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class TeachersActivity_ViewBinding implements Unbinder {
    private TeachersActivity target;

    public TeachersActivity_ViewBinding(TeachersActivity target, View source) {
        // Held so that unbind clears this same activity.
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TeachersActivity target = this.target;
        // Throws if unbind runs again after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tabLayout = null;
        target.mViewPager = null;
    }
}
