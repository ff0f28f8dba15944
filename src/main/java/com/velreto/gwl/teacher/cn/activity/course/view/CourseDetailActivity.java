/*
 * Shows one course entry passed in by intent and plays its video. It also lets the teacher reply
 * with up to three images, one video and text. CoursePresenter supplies the upload token and file
 * domain through showQiniu, an existing reply through showFeedCourse, and the submit result
 * through showResponse. Uploaded images and videos arrive as EventBus events and are stored in
 * imagePaths, coverUrl and videoUrl; refreshImages and refreshVideo rebuild their rows from that
 * shared state. Reply status 1 makes the reply part read-only.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.Curriculum;
import com.velreto.gwl.teacher.cn.activity.course.model.FeedCourseModel;
import com.velreto.gwl.teacher.cn.activity.course.model.QiniuKey;
import com.velreto.gwl.teacher.cn.activity.course.model.RefreshCourse;
import com.velreto.gwl.teacher.cn.activity.course.model.VideoPath;
import com.velreto.gwl.teacher.cn.activity.course.presenter.CoursePresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.ICoursePresenter;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.photo.activity.PhotoEditActivity;
import com.velreto.gwl.teacher.cn.plugin.activity.MediaRecorderActivity;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.ui.PhotoPopupWindow;
import com.velreto.gwl.teacher.cn.ui.photoview.ImagePreviewDialog;
import com.velreto.gwl.teacher.cn.plugin.util.FileUtils;
import com.velreto.gwl.teacher.cn.util.PhotoHelper;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.util.UriPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseActivity implements View.OnClickListener, CourseFeedView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.videoplayer)
    JzvdStd mVideoPlayer;
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.video_introduce)
    TextView mVideoIntroduce;
    @BindView(R.id.layout_images)
    LinearLayout mLayoutImages;
    @BindView(R.id.image_add)
    ImageView mImageAdd;
    @BindView(R.id.layout_videos)
    LinearLayout mLayoutVideos;
    @BindView(R.id.video_add)
    ImageView mVideoAdd;
    @BindView(R.id.feedback_introduce)
    EditText mFeedbackIntroduce;
    @BindView(R.id.layout_feedback)
    View mLayoutFeedBack;
    @BindView(R.id.feedback_btn)
    TextView mFeedbackBtn;

    // 最大可以上传的图片
    private final int maxImages = 3;
    /**
     * Read once from the starting intent. Nearly every method dereferences it, so the intent must
     * carry a CourseList under "course".
     */
    private Curriculum.Data.CourseList course;
    private ICoursePresenter presenter;
    private PhotoPopupWindow pickPopup;
    /**
     * Request code for the gallery pick; camera results are matched by request code 0 in
     * onActivityResult instead.
     */
    private final int pickRequestCode = 1;
    /**
     * token and domain stay null until showQiniu runs. onActivityResult needs a non-empty token,
     * and refreshImages and refreshVideo prefix relative keys with domain.
     */
    private String token = null;
    private String domain = null;
    /**
     * Holds upload keys or full http addresses. Only entries not starting with "http" get the
     * domain prefix when shown.
     */
    private List<String> imagePaths = new ArrayList<>();
    private String coverUrl;
    private String videoUrl;

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout, so
        // the feedback text field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.layout_course_detail_activity);
    }

    @Override
    public void initView() {
        super.initView();
        initToolbar();

        course = (Curriculum.Data.CourseList) getIntent().getSerializableExtra("course");

        // initPresenter runs after course is read, because it passes course's status and id to the
        // presenter.
        initPresenter();
        // 注册Eventbus
        EventBus.getDefault().register(this);

        // The popup reports its button clicks to this activity, which is why onClick handles
        // btn_pick_photo and btn_take_photo.
        pickPopup = new PhotoPopupWindow(this, this);

        Glide.with(this).load(course.getCover()).placeholder(R.drawable.bg_video_loadding).error(R.drawable.bg_video_loadding).into(mVideoPlayer.thumbImageView);
        mVideoPlayer.setUp(course.getVideo_url(), "", 0);

        mVideoTitle.setText(course.getMusic_name());
        mTeacherName.setText(course.getStudent_name());
        mPrice.setText("¥" + course.getPrice());
        mVideoIntroduce.setText(course.getContent());

        mImageAdd.setOnClickListener(this);
        mVideoAdd.setOnClickListener(this);
        mFeedbackBtn.setOnClickListener(this);

        // Status 0 shows both the submit button and the reply area; status 1 shows only the reply
        // area; status 2 hides the button and leaves the area's layout default. Any other value
        // changes neither view.
        switch (course.getReply_status()) {
            case 0://待反馈
                mFeedbackBtn.setVisibility(View.VISIBLE);
                mLayoutFeedBack.setVisibility(View.VISIBLE);
                break;
            case 1://已反馈
                mFeedbackBtn.setVisibility(View.GONE);
                mLayoutFeedBack.setVisibility(View.VISIBLE);
                break;
            case 2://未反馈
                mFeedbackBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the image row from imagePaths on every call rather than patching it. For example,
     * with 3 paths the add button is hidden; removing one leaves 2, and the rebuild shows it
     * again.
     */
    private void refreshImages() {
        mLayoutImages.removeAllViews();
        if (imagePaths.size() == maxImages) {
            mImageAdd.setVisibility(View.GONE);
        } else {
            mImageAdd.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < imagePaths.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_course_info_item, null);
            view.setLayoutParams(mImageAdd.getLayoutParams());
            ImageView btn_remove = view.findViewById(R.id.btn_remove);
            final ImageView image = view.findViewById(R.id.image);
            // Remove buttons are hidden for an already submitted reply, so its images cannot be
            // dropped here.
            if (course.getReply_status() == 1)
                btn_remove.setVisibility(View.GONE);
            // A key such as "a.jpg" becomes domain + "a.jpg", while an http address is used
            // unchanged.
            Glide.with(this).load((imagePaths.get(i).startsWith("http") ? "" : domain) + imagePaths.get(i)).placeholder(R.drawable.ic_default_news).error(R.drawable.ic_default_news).into(image);
            final int position = i;
            btn_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imagePaths.remove(position);
                    // 重新生成列表，使其余条目的下标保持正确
                    refreshImages();
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets every image as a full address, opened at the tapped
                    // position.
                    String[] temp = new String[imagePaths.size()];
                    for (int index = 0; index < imagePaths.size(); index++) {
                        temp[index] = (imagePaths.get(index).startsWith("http") ? "" : domain) + imagePaths.get(index);
                    }
                    new ImagePreviewDialog(CourseDetailActivity.this, temp, position).show();
                }
            });
            mLayoutImages.addView(view);
        }
    }

    /**
     * Shows at most one video tile. The add button is hidden while a cover exists.
     */
    private void refreshVideo() {
        mLayoutVideos.removeAllViews();
        if (!TextUtils.isEmpty(coverUrl)) {
            mVideoAdd.setVisibility(View.GONE);
        } else {
            mVideoAdd.setVisibility(View.VISIBLE);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_course_info_item_2, null);
        view.setLayoutParams(mVideoAdd.getLayoutParams());
        ImageView btn_remove = view.findViewById(R.id.btn_remove);
        ImageView image = view.findViewById(R.id.image);
        final JzvdStd player = new JzvdStd(this);
        player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other players are released before fullscreen starts, so only one video plays at
                // a time.
                JzvdStd.releaseAllVideos();
                JzvdStd.startFullscreen(CourseDetailActivity.this, JzvdStd.class, (videoUrl.startsWith("http") ? "" : domain) + videoUrl, "");
                Log.d("videoUrl", videoUrl);
            }
        });

        if (course.getReply_status() == 1)
            btn_remove.setVisibility(View.GONE);
        // Memory and disk caching are both skipped for the cover, so each load fetches it afresh.
        Glide.with(this).load(coverUrl).placeholder(R.drawable.bg_video_loadding).error(R.drawable.bg_video_loadding).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears to empty strings rather than null; checkVideoUploaded treats both as no
                // video.
                coverUrl = "";
                videoUrl = "";
                mLayoutVideos.removeAllViews();
                mVideoAdd.setVisibility(View.VISIBLE);
            }
        });
        mLayoutVideos.addView(view);
    }

    /**
     * A video is the only required part of a reply; images and text may be empty.
     */
    private boolean checkVideoUploaded() {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.showToast("请上传您视频课程再进行反馈");
            return false;
        } else {
            return true;
        }
    }

    void initToolbar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void showFeedCourse(FeedCourseModel model) {
        // Shows the stored reply and makes the text field unfocusable so it reads as display-only.
        mFeedbackIntroduce.setText(model.getData().getCourse_reply().getContent());
        mFeedbackIntroduce.setFocusable(false);
        List<FeedCourseModel.Data.Course_reply.Pictures> pics = model.getData().getCourse_reply().getPictures();
        for (int i = 0; i < pics.size(); i++) {
            // Appends to imagePaths rather than replacing it.
            imagePaths.add(pics.get(i).getPicture_url());
        }
        coverUrl = model.getData().getCourse_reply().getCover();
        videoUrl = model.getData().getCourse_reply().getVideo_url();
        refreshImages();
        refreshVideo();
        // Both add buttons are hidden after the refreshes, because those calls may have just made
        // them visible again, for example with fewer than three images.
        mImageAdd.setVisibility(View.GONE);
        mVideoAdd.setVisibility(View.GONE);
    }

    @Override
    public void showQiniu(QiniuModel model) {
        token = model.getData().getToken();
        domain = model.getData().getDomain();
    }

    @Override
    public void showResponse(BaseResponse model) {
        // Only status "1" reports success to other screens and closes this one; any other status
        // keeps the screen open.
        if (model.getStatus().equals("1")) {
            EventBus.getDefault().post(new RefreshCourse());
            finish();
        }
    }

    void initPresenter() {
        presenter = new CoursePresenter(this, this);
        // The token is always requested; an existing reply is fetched only for status 1, the
        // read-only case.
        presenter.loadQiniuToken();
        if (course.getReply_status() == 1)
            presenter.getFeedCourse(course.getId());
    }

    /**
     * Set by the camera capture in onClick and read when request code 0 returns.
     */
    Uri photoUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent(this, PhotoEditActivity.class);
        intent.putExtra("token", token);

        // Both branches send the image to PhotoEditActivity with the upload token. Without a
        // token, the picked or captured image is dropped silently.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(token)) {
            intent.putExtra("filename", UriPathUtil.getPath(this, data.getData()));
            startActivity(intent);
        } else if (requestCode == 0 && resultCode == RESULT_OK && photoUri != null && !TextUtils.isEmpty(token)) {
            final String filename = FileUtils.getFileName(photoUri.toString());
            // The file is taken from the Pictures folder in the app's external files directory,
            // using the name from photoUri.
            intent.putExtra("filename", SysApplication.getInstance().getExternalFilesDir(null) + File.separator + "Pictures" + File.separator + filename);
            // Results for code 2 come back here but match neither branch, so nothing more happens.
            startActivityForResult(intent, 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageUploaded(QiniuKey key) {
        imagePaths.add(key.getKey());
        refreshImages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploaded(VideoPath video) {
        // A new video replaces any earlier one, since only one is kept.
        coverUrl = video.getImageUrl();
        videoUrl = video.getVideoUrl();
        refreshVideo();
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, the activity stays open.
        if (JzvdStd.backPress())
            return;
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.image_add:
                // The popup is anchored to the view with id main, at the bottom centre.
                pickPopup.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.video_add:
                intent = new Intent(this, MediaRecorderActivity.class);
                intent.putExtra("paramType", 2);
                startActivity(intent);
                break;
            case R.id.feedback_btn:
                // Sends the current images, video and text only when a video exists.
                if (checkVideoUploaded())
                    presenter.submitCourse(course.getId(), imagePaths, videoUrl, mFeedbackIntroduce.getText().toString());
                break;
            case R.id.btn_pick_photo:
                pickPopup.dismiss();
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, pickRequestCode);
                break;
            case R.id.btn_take_photo:
                pickPopup.dismiss();
                photoUri = PhotoHelper.getInstance().captureImage(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and EventBus unregistered here, pairing with their setup in
        // initView.
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the activity leaves the foreground.
        JzvdStd.releaseAllVideos();
    }
}
