/*
 * Assigns MineFragment's view fields from views found by id in the inflated layout, and clears
 * those fields again on unbind.
 */
package com.velreto.gwl.teacher.cn.activity.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment mTarget;

    /**
     * Each lookup throws an exception naming the field if its id is missing from source, so the
     * layout must contain all nine views.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        mTarget = target;

        target.mBgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'mBgImage'", ImageView.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", ImageView.class);
        target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
        target.mLayoutDeleteCache = Utils.findRequiredView(source, R.id.layout_delete_cache, "field 'mLayoutDeleteCache'");
        target.mLayoutSet = Utils.findRequiredView(source, R.id.layout_set, "field 'mLayoutSet'");
        target.mLayoutAboutUs = Utils.findRequiredView(source, R.id.layout_about_us, "field 'mLayoutAboutUs'");
        target.mLayoutMyStudent = Utils.findRequiredView(source, R.id.layout_my_student, "field 'mLayoutMyStudent'");
        target.mLayoutEditInfo = Utils.findRequiredView(source, R.id.layout_edit_info, "field 'mLayoutEditInfo'");
        target.mLayoutWallet = Utils.findRequiredView(source, R.id.layout_wallet, "field 'mLayoutWallet'");
    }

    @Override
    public void unbind() {
        MineFragment target = mTarget;
        // A second unbind finds mTarget null and throws, so the bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        // Nulling the fields releases the destroyed views; the fragment must not use them after
        // this point.
        target.mBgImage = null;
        target.mHeader = null;
        target.mNickName = null;
        target.mLayoutDeleteCache = null;
        target.mLayoutSet = null;
        target.mLayoutAboutUs = null;
        target.mLayoutMyStudent = null;
        target.mLayoutEditInfo = null;
        target.mLayoutWallet = null;
    }
}
