/*
 * Plays one video chosen by the "id" intent extra and shows its title, introduction, follow state
 * and related videos. initView sizes the player and asks the presenter for the detail. The
 * presenter calls back through showVideoDetail, showFocusState, showRelatedVideos and shareVideo.
 * showVideoDetail fills title, introduce and coverUrl, and the share path reads them later, so
 * sharing has content only after a detail has arrived. Following requires login: when logged out,
 * the activity opens a login screen and completes the follow when a ClickFocus event comes back
 * over the EventBus.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.activity.video.model.ClickFocus;
import com.velreto.gwl.teacher.cn.activity.video.model.FocusModel;
import com.velreto.gwl.teacher.cn.activity.video.model.RelatedModel;
import com.velreto.gwl.teacher.cn.activity.video.model.VideoModel;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoInfoPresenter;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoInfoPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.IntentRouter;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.util.WeChatShare;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMediaActivity extends BaseActivity implements View.OnClickListener, VideoMediaView {

    /**
     * Created in initView; every load and click in this screen goes through it.
     */
    VideoInfoPresenter presenter;
    String videoId;
    @BindView(R.id.videoplayer)
    JzvdStd mVideoPlayer;
    @BindView(R.id.video_title)
    TextView mTitle;
    @BindView(R.id.degree)
    TextView mDegree;
    @BindView(R.id.list)
    LinearLayout mListLayout;

    @BindView(R.id.layout_visibility)
    View mLayoutVisibility;
    @BindView(R.id.shared_pyq)
    ImageView mSharedPyq;
    @BindView(R.id.shared_wx)
    ImageView mSharedWx;
    /**
     * title, introduce and coverUrl are cached from the latest detail response and read when
     * sharing.
     */
    String title;
    String introduce;
    String coverUrl;
    /**
     * Set when follow is clicked while logged out, so only a ClickFocus that arrives after that
     * click starts a follow request.
     */
    boolean followAfterLogin;

    @BindView(R.id.layout_follow)
    View mLayoutFollow;
    @BindView(R.id.tv_follow)
    TextView mFollowText;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_video);
    }

    @Override
    public void initView() {
        super.initView();

        // 16:9 player height from the screen width
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        // Integer division runs first. On a 1080 px wide screen, 1080 / 16 = 67, and 67 * 9 gives
        // a 603 px tall player; widths not divisible by 16 lose the remainder.
        layoutParams.height = ScreenUtils.getScreenWidth(this) / 16 * 9;
        mVideoPlayer.setLayoutParams(layoutParams);

        videoId = getIntent().getStringExtra("id");
        presenter = new VideoInfoPresenterImpl(this, this);
        presenter.loadVideoDetail(videoId);
        mSharedPyq.setOnClickListener(this);
        mSharedWx.setOnClickListener(this);
        mLayoutFollow.setOnClickListener(this);
        // Registered so onClickFocusEvent can resume a follow after login; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void shareVideo(Bitmap bitmap, int type) {
        // type comes back from the thumbnail request made in onClick, 1 for the pyq button and 0
        // for the wx button. The shared link is built from the current videoId.
        WeChatShare wx = WeChatShare.getInstance(this);
        wx.shareWebpage(type, "http://api.example/v2/app/video/details?id=" + videoId, title, introduce, bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shared_pyq:
                // The thumbnail is fetched first; the presenter then hands the bitmap to
                // shareVideo with the same type.
                presenter.loadThumbnail(coverUrl, 1);
                break;
            case R.id.shared_wx:
                presenter.loadThumbnail(coverUrl, 0);
                break;
            case R.id.layout_follow:
                if (IntentRouter.getInstance(this).isLoggedIn()) {
                    presenter.loadFocus(videoId);
                } else {
                    Intent toLogin = new Intent(this, TrendActivity.class);
                    // The className extra names the ClickFocus event class with an eventBus
                    // prefix; onClickFocusEvent below waits for that event.
                    toLogin.putExtra("className", "eventBus:com.velreto.gwl.teacher.cn.activity.video.model.ClickFocus");
                    followAfterLogin = true;
                    startActivity(toLogin);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickFocusEvent(ClickFocus event) {
        // The flag keeps a ClickFocus that this screen's own follow click did not cause from
        // sending a request. Clearing it means each click follows at most once.
        if (followAfterLogin) {
            followAfterLogin = false;
            presenter.loadFocus(videoId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detach();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new id replaces videoId and the detail is reloaded; the views change when the next
        // showVideoDetail arrives.
        videoId = intent.getStringExtra("id");
        presenter.loadVideoDetail(videoId);
    }

    @Override
    public void showVideoDetail(VideoModel videoModel) {
        title = videoModel.getData().getTitle();
        introduce = videoModel.getData().getIntroduce();
        // The suffix is appended to the picture URL to form the cover fetched for sharing, while
        // the player thumbnail below uses the plain URL.
        coverUrl = videoModel.getData().getPicture_url() + "/imageView2/2/w/80/h/60";
        mTitle.setText(title);
        mDegree.setText(introduce);
        // A focus value of "1" shows the followed label. Any other value, null included, shows the
        // plain follow label.
        if ("1".equals(videoModel.getData().getFocus())) {
            mFollowText.setText("已关注");
        } else {
            mFollowText.setText("关注");
        }
        Glide.with(this).load(videoModel.getData().getPicture_url()).placeholder(R.drawable.bg_video_loadding).error(R.drawable.bg_video_loadding).into(mVideoPlayer.thumbImageView);
        mVideoPlayer.setUp(videoModel.getData().getVideo_url(), videoModel.getData().getTitle(), 0);
    }

    @Override
    public void showFocusState(FocusModel focusModel) {
        // A status other than "1" shows the server message as a toast and leaves the label
        // unchanged.
        if (focusModel.getStatus().equals("1")) {
            // getData is turned into text with + "" before it is compared with "1", so a null
            // becomes "null" and shows the plain follow label.
            if ("1".equals(focusModel.getData() + "")) {
                mFollowText.setText("已关注");
            } else {
                mFollowText.setText("关注");
            }
        } else {
            ToastUtil.showToast(focusModel.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen is left, including when a related video opens on top
        // of it.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void showRelatedVideos(RelatedModel relatedModel) {
        // Clearing first keeps a repeated response from duplicating rows.
        mListLayout.removeAllViews();
        for (int i = 0; i < relatedModel.getData().getVideo_list().size(); i++) {
            // Inflated without a parent, then added to mListLayout at the end of each pass.
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_related_recommen, null);
            ImageView imageView = itemView.findViewById(R.id.video_image);
            TextView title = itemView.findViewById(R.id.title);
            TextView introduce = itemView.findViewById(R.id.introduce);
            RelativeLayout clickLayout = itemView.findViewById(R.id.click_layout);

            title.setText(relatedModel.getData().getVideo_list().get(i).getTitle());
            introduce.setText(relatedModel.getData().getVideo_list().get(i).getIntroduce());
            Glide.with(this).load(relatedModel.getData().getVideo_list().get(i).getPicture_url()).placeholder(R.drawable.bg_news_loadding).error(R.drawable.bg_news_loadding).into(imageView);

            // A final copy so each click listener captures its own row's index, not the changing
            // loop counter.
            final int position = i;

            clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each related item starts VideoMediaActivity again with that video's id.
                    Intent intent = new Intent(VideoMediaActivity.this, VideoMediaActivity.class);
                    intent.putExtra("id", relatedModel.getData().getVideo_list().get(position).getId());
                    startActivity(intent);
                }
            });
            mListLayout.addView(itemView);
        }
    }
}
