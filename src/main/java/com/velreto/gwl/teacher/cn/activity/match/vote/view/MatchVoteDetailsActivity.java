/*
 * Shows the details of one vote entry. The activity reads the entry id and page title from its
 * intent, asks the presenter for the detail, and keeps the scroll view hidden until
 * showMatchVoteDetail is called back. That callback fills in the titles, rank, vote count, a
 * coloured score total, the video player and one card per judge score. Tapping the vote button
 * sends a vote for the same id. A response code of "0001" shows a toast and reloads the detail, so
 * showMatchVoteDetail can run more than once. The accelerometer listener lives between onResume
 * and onPause.
 */
package com.velreto.gwl.teacher.cn.activity.match.vote.view;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.match.vote.model.MatchVoteDetailModel;
import com.velreto.gwl.teacher.cn.activity.match.vote.presenter.MatchVotePresenter;
import com.velreto.gwl.teacher.cn.activity.match.vote.presenter.MatchVotePresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.util.List;

public class MatchVoteDetailsActivity extends BaseActivity implements View.OnClickListener, MatchVoteDetailView{

    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.match_title)
    TextView mMatchTitle;
    @BindView(R.id.real_name)
    TextView mRealName;
    @BindView(R.id.videoplayer)
    JzvdStd mVideoPlayer;
    @BindView(R.id.ranking)
    TextView mRank;
    @BindView(R.id.vote_number)
    TextView mVoteNumber;
    @BindView(R.id.score)
    TextView mScore;
    @BindView(R.id.btn_vote)
    TextView mVoteBtn;
    @BindView(R.id.layout_score)
    LinearLayout mLayoutScore;


    /**
     * Shared by onResume and onPause. Both must pass this same instance, so that
     * unregisterListener removes what registerListener added.
     */
    Jzvd.JZAutoFullscreenListener autoFullscreenListener;
    SensorManager sensorManager;

    /**
     * Holds the "id" extra from the intent. It is reused by every reload and every vote, so it
     * must be set before the first presenter call.
     */
    private String matchId;
    private String pageTitle;

    private MatchVotePresenter presenter;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_match_vote_details_activity);
    }

    @Override
    public void initView() {
        super.initView();

        setupToolbar();

        // Hidden until the first detail arrives, so the empty views are not shown while the
        // request is pending.
        mScrollView.setVisibility(View.GONE);

        matchId = getIntent().getStringExtra("id");
        pageTitle = getIntent().getStringExtra("title");
        mTitle.setText(pageTitle);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // onResume and onPause dereference both sensorManager and autoFullscreenListener, so both
        // must be set before the activity resumes.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        autoFullscreenListener = new Jzvd.JZAutoFullscreenListener();

        // The presenter receives this activity twice, and its results come back through
        // showMatchVoteDetail and showVoteResult. It must exist before loadMatchDetail below and
        // before any click reaches onClick.
        presenter = new MatchVotePresenterImpl(this, this);

        presenter.loadMatchDetail(matchId);

        mVoteBtn.setOnClickListener(this);
    }

    void setupToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");

        // Top padding equal to statusBarHeight keeps the toolbar content below the status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Lets the video player handle the back press first. When it returns true, the activity
        // stays open.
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
        // Unregistering here and registering in onResume keeps the accelerometer active only while
        // the screen is in front. releaseAllVideos then stops playback when the user leaves.
        sensorManager.unregisterListener(autoFullscreenListener);
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume to match the unregister in onPause.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(autoFullscreenListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void showMatchVoteDetail(MatchVoteDetailModel model) {
        mScrollView.setVisibility(View.VISIBLE);

        // With null data, the scroll view is still made visible but every field keeps its layout
        // default.
        if (model.getData() != null) {
            mMatchTitle.setText("《" + model.getData().getSong_name() + "》");
            mRealName.setText("演奏:" + model.getData().getReal_name());
            // Appending "" makes a String, so setText treats the value as text rather than as a
            // resource id.
            mRank.setText(model.getData().getRanking() +"");
            mVoteNumber.setText(model.getData().getVote_number() + "");

            // Formats the total into the string resource, then colours only its digits. indexOf
            // finds where the total's text starts, and the span ends that many characters later.
            // For example, a total of 95 found at index 3 is coloured from index 3 up to index 5,
            // end exclusive.
            String score = getString(R.string.match_score_sum, model.getData().getScore_sum() + "");
            int colorStart = score.indexOf(model.getData().getScore_sum() + "");
            SpannableStringBuilder ssb = new SpannableStringBuilder(score);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.match_score_sum_color )), colorStart, colorStart + String.valueOf(model.getData().getScore_sum()).length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mScore.setText(ssb);


            // This is a static flag on the player class, so it turns off progress saving for every
            // player. It is set before setUp loads the URL.
            JzvdStd.SAVE_PROGRESS = false;
            mVideoPlayer.setUp(model.getData().getVideo_url1(), "", Jzvd.SCREEN_WINDOW_NORMAL);
            // Thumbnail taken from the first frame of the video
            Glide
                    .with(this)
                    .load(model.getData().getVideo_url1() + "?vframe/jpg/offset/0")
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_picture_loading_l)
                    .error(R.drawable.ic_picture_loading_l)
                    .into(mVideoPlayer.thumbImageView);

            List<MatchVoteDetailModel.Data.Score_list> list = model.getData().getScore_list();

            // A null or empty list skips this block entirely, including the removeAllViews below.
            if (list != null && list.size() > 0) {
                int screenWidth = ScreenUtils.getScreenWidth(this);

                // Cleared first because showVoteResult reloads this detail after a vote. Without it,
                // the cards would be added a second time.
                mLayoutScore.removeAllViews();

                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.layout_score_item, null);
                    LinearLayout main = view.findViewById(R.id.main);
                    TextView scoreText = view.findViewById(R.id.score);
                    TextView judgeName = view.findViewById(R.id.judge_name);
                    ViewGroup.LayoutParams layoutParams = main.getLayoutParams();
                    // Each card is a quarter of the screen wide and 0.6 of that tall, truncated to
                    // int. On a 1080-pixel-wide screen that gives 270 by 162.
                    layoutParams.width = screenWidth / 4;
                    layoutParams.height = (int) (layoutParams.width * 0.6);
                    main.setLayoutParams(layoutParams);

                    judgeName.setText(list.get(i).getJudge_name());
                    scoreText.setText(list.get(i).getScore() + "");

                    // Cards are appended in the order of the score list.
                    mLayoutScore.addView(view);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the vote button has this activity as its click listener, so btn_vote is the only id
        // handled.
        switch (v.getId()) {
            case R.id.btn_vote:
                presenter.vote(matchId);
                break;
        }
    }

    @Override
    public void showVoteResult(BaseResponse result) {
        // Any other code is ignored with no message. On "0001" the detail is reloaded, so the rank
        // and vote count refresh.
        if (result.getCode().equals("0001")) {
            ToastUtil.showToast("投票成功");
            presenter.loadMatchDetail(matchId);
        }
    }
}
