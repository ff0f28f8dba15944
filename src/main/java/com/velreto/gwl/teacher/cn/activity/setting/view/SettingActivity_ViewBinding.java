/*
 * Binds SettingActivity's views from an inflated layout and releases them later. The constructor
 * looks up five required views by id, casting the last two to TextView and Toolbar; unbind nulls
 * those fields and drops the target.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredView fails instead of returning null when an id is absent from source, so a
        // layout missing one of these views breaks binding at once.
        target.mUserDeal = Utils.findRequiredView(source, R.id.user_deal, "field 'mUserDeal'");
        target.mCheckUpdate = Utils.findRequiredView(source, R.id.check_update, "field 'mCheckUpdate'");
        target.mAmendPassword = Utils.findRequiredView(source, R.id.amend_password, "field 'mAmendPassword'");
        target.mLoginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'mLoginOut'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings are released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mUserDeal = null;
        target.mCheckUpdate = null;
        target.mAmendPassword = null;
        target.mLoginOut = null;
        target.mToolbar = null;
    }
}
