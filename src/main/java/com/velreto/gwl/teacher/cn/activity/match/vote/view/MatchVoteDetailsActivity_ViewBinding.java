/*
 * Connects each annotated view field of MatchVoteDetailsActivity to the view with the matching id
 * under the given root. Utils.findRequiredViewAsType throws, naming the field, if the view is
 * missing or of another type. unbind sets the same twelve fields back to null and may run only
 * once.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.velreto.gwl.teacher.cn.R;

/**
 * Holds the activity between binding and unbind. A null target means the bindings were already
 * cleared.
 */
public class MatchVoteDetailsActivity_ViewBinding implements Unbinder {
    private MatchVoteDetailsActivity target;

    /**
     * Looks up every id from source, the activity's root. The score TextViews inside the judge
     * cards are found later through each card's own view, so they do not clash with R.id.score
     * here.
     */
    public MatchVoteDetailsActivity_ViewBinding(MatchVoteDetailsActivity target, View source) {
        this.target = target;

        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
        target.mMatchTitle = Utils.findRequiredViewAsType(source, R.id.match_title, "field 'mMatchTitle'", TextView.class);
        target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", TextView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JzvdStd.class);
        target.mRank = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'mRank'", TextView.class);
        target.mVoteNumber = Utils.findRequiredViewAsType(source, R.id.vote_number, "field 'mVoteNumber'", TextView.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.score, "field 'mScore'", TextView.class);
        target.mVoteBtn = Utils.findRequiredViewAsType(source, R.id.btn_vote, "field 'mVoteBtn'", TextView.class);
        target.mLayoutScore = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'mLayoutScore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MatchVoteDetailsActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so the binder no longer
        // refers to the activity.
        this.target = null;

        target.layoutMain = null;
        target.mToolbar = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mMatchTitle = null;
        target.mRealName = null;
        target.mVideoPlayer = null;
        target.mRank = null;
        target.mVoteNumber = null;
        target.mScore = null;
        target.mVoteBtn = null;
        target.mLayoutScore = null;
    }
}
