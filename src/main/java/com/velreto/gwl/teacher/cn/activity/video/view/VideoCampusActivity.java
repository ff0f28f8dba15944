/*
 * Detail screen for one campus video. It plays the video, shows its title, introduction and follow
 * label, and lists related videos below. The MediaList arrives as the "video" extra, both on first
 * launch and through onNewIntent, and each time bindMedia fills the views and shared fields before
 * loadRelated runs with the same id. The presenter calls back into showRelated, showFollowState,
 * clearList, openVideo and shareVideo. Share taps first ask the presenter for a thumbnail bitmap,
 * and shareVideo then sends the link. A follow tap either reloads the follow state or, when the
 * user is not logged in, opens TrendActivity. The follow state also reloads whenever a ClickFocus
 * event arrives on the EventBus, which is registered in initView and unregistered in onDestroy.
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
import com.velreto.gwl.teacher.cn.activity.video.model.VideoListModel;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoDetailPresenter;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoDetailPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.util.IntentRouter;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.util.WeChatShare;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCampusActivity extends BaseActivity implements View.OnClickListener, VideoRecommendView {

    @BindView(R.id.videoplayer)
    JzvdStd mVideoPlayer;
    @BindView(R.id.video_title)
    TextView mTitle;
    @BindView(R.id.degree)
    TextView mDegree;
    @BindView(R.id.tv_follow)
    TextView mFollowText;
    @BindView(R.id.list)
    LinearLayout mListLayout;
    @BindView(R.id.layout_visibility)
    View mLayoutVisibility;
    @BindView(R.id.layout_follow)
    View mLayoutFollow;
    @BindView(R.id.shared_pyq)
    ImageView mSharedPyq;
    @BindView(R.id.shared_wx)
    ImageView mSharedWx;
    /**
     * Created in initView; loadRelated, loadFocus and loadThumbnail are called on it afterwards.
     */
    VideoDetailPresenter presenter;
    /**
     * The current video. onNewIntent replaces it, and the follow, share and related actions always
     * read it at call time.
     */
    VideoListModel.Data.MediaList mediaList;
    /**
     * videoTitle and videoIntro are kept for shareVideo, which runs later from a presenter
     * callback.
     */
    String videoTitle;
    String videoIntro;
    /**
     * 缩略图路径
     */
    String thumbnailUrl;

    /**
     * Copies title, introduction and share thumbnail URL into fields, fills the text views and the
     * follow label, then prepares the player. Runs for the first video and again on every new
     * Intent, overwriting all of these each time.
     */
    public void bindMedia(VideoListModel.Data.MediaList mediaList) {
        videoTitle = mediaList.getTitle();
        videoIntro = mediaList.getIntroduce();
        // The suffix is appended to the raw picture URL; this string goes only to loadThumbnail
        // for sharing, while the player thumbnail uses the unmodified URL.
        thumbnailUrl = mediaList.getPicture_url() + "/imageView2/2/w/80/h/60";
        mTitle.setText(videoTitle);
        mDegree.setText(videoIntro);
        mFollowText.setText("1".equals(mediaList.getFocus()) ? "已关注" : "关注");
        Glide.with(this).load(mediaList.getPicture_url())
                .placeholder(R.drawable.bg_video_loadding)
                .error(R.drawable.bg_video_loadding)
                .into(mVideoPlayer.thumbImageView);
        mVideoPlayer.setUp(mediaList.getVideo_url(), mediaList.getTitle(), 0);
    }

    @Override
    public void initView() {
        super.initView();
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        // Integer division happens before the multiply. For a 1080-pixel width, 1080 / 16 = 67 and
        // 67 * 9 = 603, a little under the exact 16:9 height of 607.5.
        params.height = ScreenUtils.getScreenWidth(this) / 16 * 9;
        mVideoPlayer.setLayoutParams(params);
        // The extra must be present and hold a MediaList; the cast and the getId call that follows
        // both depend on that.
        mediaList = (VideoListModel.Data.MediaList) getIntent().getSerializableExtra("video");
        bindMedia(mediaList);
        presenter = new VideoDetailPresenterImpl(this, this);
        presenter.loadRelated(mediaList.getId());
        // The follow control starts hidden, yet its click listener is still attached a few lines
        // below.
        mLayoutFollow.setVisibility(View.GONE);
        mSharedPyq.setOnClickListener(this);
        mSharedWx.setOnClickListener(this);
        mLayoutFollow.setOnClickListener(this);
        // Registration comes last in initView and is paired with unregister in onDestroy.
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
    public void onClick(View v) {
        switch (v.getId()) {
            // shared_pyq passes 1 and shared_wx passes 0. That number reaches shareVideo as scene.
            case R.id.shared_pyq:presenter.loadThumbnail(thumbnailUrl, 1);break;
            case R.id.shared_wx:presenter.loadThumbnail(thumbnailUrl, 0);break;
            case R.id.layout_follow:{
                // Logged-in users reload the follow state at once. Others are sent to
                // TrendActivity with the ClickFocus class name prefixed by "eventBus:"; the text
                // after the prefix matches ClickFocus.PACKAGE.
                if (IntentRouter.getInstance(this).isLoggedIn()) {
                    presenter.loadFocus(mediaList.getId());
                } else {
                    Intent intent = new Intent(this, TrendActivity.class);
                    intent.putExtra("className", "eventBus:com.velreto.gwl.teacher.cn.activity.video.model.ClickFocus");
                    startActivity(intent);
                }
            }break;
        }
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_video);
    }

    @Override
    public void showRelated(RelatedModel relatedModel) {
        // Clearing first means a repeated call, for example after onNewIntent, replaces the rows
        // instead of stacking new ones under the old.
        mListLayout.removeAllViews();
        for (int i = 0; i < relatedModel.getData().getVideo_list().size(); i++) {
            // Inflated without a parent, so the row's root layout attributes are not applied;
            // addView then gives it the LinearLayout's default LayoutParams.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_related_recommen, null);
            ImageView image = (ImageView) view.findViewById(R.id.video_image);
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView introduce = (TextView) view.findViewById(R.id.introduce);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.click_layout);
            title.setText(relatedModel.getData().getVideo_list().get(i).getTitle());
            introduce.setText(relatedModel.getData().getVideo_list().get(i).getIntroduce());
            Glide.with(this).load(relatedModel.getData().getVideo_list().get(i).getPicture_url())
                    .placeholder(R.drawable.bg_news_loadding)
                    .error(R.drawable.bg_news_loadding)
                    .into(image);
            // A final copy of the index lets the anonymous listener capture the row's position.
            final int position = i;
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up at tap time from the same relatedModel object that
                    // built the row.
                    presenter.openRelated(relatedModel.getData().getVideo_list().get(position));
                }
            });
            mListLayout.addView(view);
        }
    }

    @Override
    public void showFollowState(FocusModel focusModel) {
        // A status of "1" means the request succeeded. Whatever getData returns is turned into
        // text by concatenation and compared with "1" to pick the label.
        if(focusModel.getStatus().equals("1")){
            mFollowText.setText("1".equals(focusModel.getData() + "") ? "已关注" : "关注");
        }else{
            // On any other status the server's message is shown and the label stays as it was.
            ToastUtil.showToast(focusModel.getMessage());
        }
    }


    @Override
    public void clearList() {
        // Empties only the related rows; the player and text for the current video stay.
        mListLayout.removeAllViews();
    }


    @Override
    public void openVideo(VideoListModel.Data.MediaList mediaList) {
        // Targets this same class. MediaList being Serializable is what lets it go into putExtra.
        Intent intent = new Intent(this, VideoCampusActivity.class);
        intent.putExtra("video", mediaList);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original Intent because setIntent is not called. Only
        // mediaList and the views bound from it move to the new video.
        mediaList = (VideoListModel.Data.MediaList) intent.getSerializableExtra("video");
        bindMedia(mediaList);
        presenter.loadRelated(mediaList.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickFocusEvent(ClickFocus clickFocus) {
        // Reloads the follow state for whichever video is current when the event arrives.
        presenter.loadFocus(mediaList.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops its reference to this activity; then the presenter is
        // detached.
        EventBus.getDefault().unregister(this);
        presenter.detach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when this screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    /**
     * Called by the presenter with the loaded thumbnail and the scene value chosen in onClick. The
     * link uses getId, which is column_id, and the title and introduction saved by bindMedia.
     */
    @Override
    public void shareVideo(Bitmap bitmap, int scene) {
        //分享链接
        WeChatShare.getInstance(VideoCampusActivity.this).shareWebpage(scene, "http://share.example/v2/app/campus/video/details?id=" + mediaList.getId(), videoTitle, videoIntro, bitmap);
    }
}
