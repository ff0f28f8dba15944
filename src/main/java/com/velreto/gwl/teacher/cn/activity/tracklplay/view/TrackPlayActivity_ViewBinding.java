/*
 * Binds TrackPlayActivity's annotated view fields to views in a layout. The constructor finds each
 * view by id under source and writes it into the target's field, with findRequiredViewAsType also
 * checking the type. unbind clears the same fields and forgets the target, so it works only once.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.ui.IndicatorView;

public class TrackPlayActivity_ViewBinding implements Unbinder {
    private TrackPlayActivity target;

    public TrackPlayActivity_ViewBinding(TrackPlayActivity target, View source) {
        this.target = target;

        // A view that is missing or of the wrong type makes this lookup throw, naming the field in
        // the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // container is a plain View field, so the lookup needs no type check.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'mIndicatorView'", IndicatorView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mDuration'", TextView.class);
        target.mTotalDuration = Utils.findRequiredViewAsType(source, R.id.total_duration, "field 'mTotalDuration'", TextView.class);
        target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mBtnPlay'", ImageView.class);
        target.mVolume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'mVolume'", ImageView.class);
        target.mPlayStatus = Utils.findRequiredViewAsType(source, R.id.play_status, "field 'mPlayStatus'", ImageView.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        TrackPlayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the bindings count as released even if a
        // later step fails.
        this.target = null;

        target.mTitle = null;
        target.mViewPager = null;
        target.mToolbar = null;
        target.container = null;
        target.mIndicatorView = null;
        target.mDuration = null;
        target.mTotalDuration = null;
        target.mBtnPlay = null;
        target.mVolume = null;
        target.mPlayStatus = null;
        target.mSeekBar = null;
    }
}
