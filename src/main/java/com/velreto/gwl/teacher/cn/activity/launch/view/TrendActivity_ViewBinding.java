/*
 * Looks up the two buttons in the inflated layout and assigns them to TrendActivity's fields;
 * unbind clears them once.
 */
package com.velreto.gwl.teacher.cn.activity.launch.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class TrendActivity_ViewBinding implements Unbinder {
    private TrendActivity target;

    public TrendActivity_ViewBinding(TrendActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, naming the quoted field in the message.
        target.mLoginTrend = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginTrend'");
        target.mRegisterTrend = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterTrend'");
    }

    @Override
    public void unbind() {
        TrendActivity target = this.target;
        // A second unbind call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginTrend = null;
        target.mRegisterTrend = null;
    }
}
