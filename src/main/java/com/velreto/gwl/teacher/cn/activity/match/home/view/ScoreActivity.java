/*
 * Scoring screen for one sign-up entry. It plays the entry's video and, only when the type extra
 * is "0", shows a score form that checks the input before sending it through ScorePresenter.
 * showResponse hides the form after a successful submit and posts ChangeScoreEvent. The
 * accelerometer listener is registered in onResume and removed in onPause, so it receives readings
 * only while the screen is in front.
 */
package com.velreto.gwl.teacher.cn.activity.match.home.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.home.model.event.ChangeScoreEvent;
import com.velreto.gwl.teacher.cn.activity.match.home.presenter.ScorePresenter;
import com.velreto.gwl.teacher.cn.activity.match.home.presenter.ScorePresenterImpl;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;

import org.greenrobot.eventbus.EventBus;

public class ScoreActivity extends BaseActivity implements MatchResultView {

  @BindView(R.id.layout_score) View mLayoutScore;
  @BindView(R.id.match_title) TextView matchTitle;
  @BindView(R.id.toast) TextView mToast;
  @BindView(R.id.score) EditText mScore;
  @BindView(R.id.submit) TextView mSubmit;
  @BindView(R.id.videoplayer) JzvdStd mVideoPlayer;
  @BindView(R.id.real_name) TextView realName;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  /**
   * Gets accelerometer readings between onResume and onPause and passes them to the video library
   * for automatic fullscreen.
   */
  Jzvd.JZAutoFullscreenListener fullscreenListener;

  SensorManager sensorManager;

  private ScorePresenter presenter;

  private String url;
  private String type;
  private String title;
  private String signupId;
  private String name;

  void initToolbar() {
    setSupportActionBar(mToolbar);
    setTitle("");
    mToolbar.setPadding(0, statusBarHeight, 0, 0);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  @Override
  public void showResponse(BaseResponse response) {
    // Only status "1" counts as success; calling equals on the literal means a null status is
    // simply treated as failure, and the server message is shown while the form stays open.
    if (!"1".equals(response.getStatus())) {
      ToastUtil.showToast(response.getMessage());
      return;
    }
    ToastUtil.showToast("");
    // Other screens can react to the new score through this event.
    EventBus.getDefault().post(new ChangeScoreEvent());
    // Hiding the form and the button after success stops the same entry from being scored twice
    // from this screen.
    mLayoutScore.setVisibility(View.GONE);
    mSubmit.setVisibility(View.GONE);
  }

  @Override
  public void initCreate(Bundle savedInstanceState) {
    super.initCreate(savedInstanceState);
    setContentView(R.layout.layout_score_activity);
  }

  @Override
  public void initView() {
    super.initView();

    initToolbar();

    presenter = new ScorePresenterImpl(this, this);

    type = getIntent().getStringExtra("type");
    title = getIntent().getStringExtra("title");
    name = getIntent().getStringExtra("name");
    url = getIntent().getStringExtra("url");
    signupId = getIntent().getStringExtra("signupId");
    // ADJUST_PAN moves the window up when the keyboard opens instead of resizing the layout, so
    // the score field stays in view.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    fullscreenListener = new Jzvd.JZAutoFullscreenListener();

    matchTitle.setText("" + title + "");
    realName.setText("" + name);
    mVideoPlayer.setUp(url, "", Jzvd.SCREEN_WINDOW_NORMAL);

    // first video frame as the player thumbnail
    Glide.with(ScoreActivity.this)
        .load(url + "?vframe/jpg/offset/0")
        .asBitmap()
        .centerCrop()
        .placeholder(R.drawable.ic_picture_loading_l)
        .error(R.drawable.ic_picture_loading_l)
        .into(mVideoPlayer.thumbImageView);

    // The type extra must be present, because equals is called on it; any value other than "0"
    // hides the form, the submit button and the hint text.
    mLayoutScore.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
    mSubmit.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);
    mToast.setVisibility(type.equals("0") ? View.VISIBLE : View.GONE);

    mSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The regex must match the whole text first, so Double.valueOf only sees plain decimals:
        // "85.5", "5." and ".5" pass, while "-3" and "1e2" fail. The value must then be strictly
        // between 0 and 100, so "0" and "100" are refused.
        if (mScore.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")
            && Double.valueOf(mScore.getText().toString()) > 0.0
            && Double.valueOf(mScore.getText().toString()) < 100.0) {
          presenter.postScore(signupId, mScore.getText().toString());
        } else {
          ToastUtil.showToast("\u8bf7\u8f93\u5165\u60a8\u7684\u8bc4\u5206\u503c");
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    // If the player handles the back press itself, the activity stays open.
    if (JzvdStd.backPress()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detach();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The listener is removed and all playback released when leaving the screen, which matches the
    // registration in onResume.
    sensorManager.unregisterListener(fullscreenListener);
    JzvdStd.releaseAllVideos();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registered again on every resume, since onPause removed it.
    Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    sensorManager.registerListener(fullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
  }
}
