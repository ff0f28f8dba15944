/*
 * Connects the layout's views to MatchHomeActivity's fields: the constructor looks up each id in
 * the source view and assigns it, and unbind clears them. Both methods must list the same seven
 * fields.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreto.gwl.teacher.cn.R;

public class MatchHomeActivity_ViewBinding implements Unbinder {
  private MatchHomeActivity target;

  public MatchHomeActivity_ViewBinding(MatchHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view is not a TextView, so layout changes surface here.
    target.mTextSignUp = Utils.findRequiredViewAsType(source, R.id.sign_up, "field 'mTextSignUp'",
        TextView.class);
    target.mTextVote = Utils.findRequiredViewAsType(source, R.id.text_vote, "field 'mTextVote'",
        TextView.class);
    target.mTextRanking = Utils.findRequiredViewAsType(source, R.id.text_ranking,
        "field 'mTextRanking'", TextView.class);
    target.mTextJudges = Utils.findRequiredViewAsType(source, R.id.text_judges, "field 'mTextJudges'",
        TextView.class);
    target.mTextService = Utils.findRequiredViewAsType(source, R.id.text_service,
        "field 'mTextService'", TextView.class);
    target.mTextConstitution = Utils.findRequiredViewAsType(source, R.id.text_constitution,
        "field 'mTextConstitution'", TextView.class);
    target.mTextTidbit = Utils.findRequiredViewAsType(source, R.id.text_tidbit, "field 'mTextTidbit'",
        TextView.class);
  }

  @Override
  public void unbind() {
    MatchHomeActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views once unbound.
    target.mTextSignUp = null;
    target.mTextVote = null;
    target.mTextRanking = null;
    target.mTextJudges = null;
    target.mTextService = null;
    target.mTextConstitution = null;
    target.mTextTidbit = null;
  }
}
