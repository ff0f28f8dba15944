/*
 * Entry screen for one competition: it reads the competition id from its launch intent, and each
 * tapped label opens a related screen, some with that id attached. It stays registered on the
 * default EventBus from initView until onDestroy so that a ChangeMatchEntranceName event can
 * update the sign-up label.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.custom.view.WebActivity;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.JudgesListActivity;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.MatchServiceActivity;
import com.velreto.gwl.teacher.cn.activity.match.auxiliary.view.TidbitVideoListActivity;
import com.velreto.gwl.teacher.cn.activity.match.home.model.event.ChangeMatchEntranceName;
import com.velreto.gwl.teacher.cn.activity.match.rank.view.RankMainActivity;
import com.velreto.gwl.teacher.cn.activity.match.vote.view.MatchVoteListActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.AppInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchHomeActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.text_constitution) public TextView mTextConstitution;
  @BindView(R.id.text_judges) public TextView mTextJudges;
  @BindView(R.id.text_ranking) public TextView mTextRanking;
  @BindView(R.id.text_service) public TextView mTextService;
  @BindView(R.id.sign_up) public TextView mTextSignUp;
  @BindView(R.id.text_tidbit) public TextView mTextTidbit;
  @BindView(R.id.text_vote) public TextView mTextVote;

  /**
   * Set only in initView and forwarded to the sign-up, vote and ranking screens and to the
   * constitution page URL.
   */
  private String competitionId;
  private boolean signedUp = false;

  @Override
  public void initCreate(Bundle savedInstanceState) {
    super.initCreate(savedInstanceState);
    setContentView(R.layout.layout_match_home);
  }

  @Override
  public void initView() {
    super.initView();

    mTextSignUp.setOnClickListener(this);
    mTextJudges.setOnClickListener(this);
    mTextConstitution.setOnClickListener(this);
    mTextService.setOnClickListener(this);
    mTextTidbit.setOnClickListener(this);
    mTextVote.setOnClickListener(this);
    mTextRanking.setOnClickListener(this);

    Intent intent = getIntent();
    // Reads the same extra key that MatchListActivity.showSignup writes the selected id under, so
    // both sides must change together.
    competitionId = intent.getStringExtra("");
    signedUp = intent.getBooleanExtra("isSignup", false);

    // Registration must be paired with the unregister in onDestroy, or the bus keeps a reference
    // to the finished activity.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      // Each branch builds its own Intent; only sign-up, vote and ranking pass the competition id,
      // while judges, service and tidbit start with no extras.
      case R.id.sign_up:
        intent = new Intent(this, ScoreMainActivity.class);
        intent.putExtra("competitionId", competitionId);
        startActivity(intent);
        break;
      case R.id.text_judges:
        intent = new Intent(this, JudgesListActivity.class);
        startActivity(intent);
        break;
      case R.id.text_service:
        intent = new Intent(this, MatchServiceActivity.class);
        startActivity(intent);
        break;
      case R.id.text_constitution:
        intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "");
        // The competition id and the login token are each passed through Uri.encode, so characters
        // such as & or = in either value cannot break the query string.
        intent.putExtra("url",
            "https://teacher-api.example/v2/app/competition/match/constitutionPage?id="
                + Uri.encode(competitionId)
                + "&token="
                + Uri.encode(AppInfo.getLoginToken()));
        startActivity(intent);
        break;
      case R.id.text_tidbit:
        intent = new Intent(this, TidbitVideoListActivity.class);
        startActivity(intent);
        break;
      case R.id.text_vote:
        intent = new Intent(this, MatchVoteListActivity.class);
        intent.putExtra("competitionId", competitionId);
        startActivity(intent);
        break;
      case R.id.text_ranking:
        intent = new Intent(this, RankMainActivity.class);
        intent.putExtra("competitionId", competitionId);
        startActivity(intent);
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistered after super.onDestroy; once this runs, no further events reach onEvent.
    EventBus.getDefault().unregister(this);
  }

  /**
   * MAIN thread mode makes the bus call this on the UI thread, so the TextView can be touched
   * directly even when the event was posted from another thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ChangeMatchEntranceName event) {
    mTextSignUp.setText("");
  }
}
