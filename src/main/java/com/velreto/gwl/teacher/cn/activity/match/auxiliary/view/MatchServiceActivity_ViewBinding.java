/*
 * Binds MatchServiceActivity's toolbar and its four clickable row layouts by id in the
 * constructor, and clears them in unbind so the activity no longer holds the views.
 */
package com.velreto.gwl.teacher.cn.activity.match.auxiliary.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class MatchServiceActivity_ViewBinding implements Unbinder {
    private MatchServiceActivity target;

    public MatchServiceActivity_ViewBinding(MatchServiceActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // These layouts must exist before initView sets their click listeners; a missing or
        // wrongly typed view makes findRequiredViewAsType throw here instead.
        target.mLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.layout_question, "field 'mLayoutQuestion'", LinearLayout.class);
        target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", LinearLayout.class);
        target.mLayoutResultInquiry = Utils.findRequiredViewAsType(source, R.id.layout_result_inquiry, "field 'mLayoutResultInquiry'", LinearLayout.class);
        target.mLayoutLive = Utils.findRequiredViewAsType(source, R.id.layout_live, "field 'mLayoutLive'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MatchServiceActivity target = this.target;
        // unbind may run only once: the binding forgets its target first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLayoutQuestion = null;
        target.mLayoutResult = null;
        target.mLayoutResultInquiry = null;
        target.mLayoutLive = null;
    }
}
