/*
 * Screen for publishing a recorded video. It previews the local file, and on save it uploads the
 * file to Qiniu before asking the presenter to save title, introduction and the returned key.
 * initView reads the file path, thumbnail path and upload token from the launching Intent, then
 * sets up the presenter, thumbnail, player and save button. The save click checks both text
 * fields, shows a 0–100 progress dialog fed by upload progress, and on a successful upload calls
 * presenter.upload. The presenter reports back through showResult, which on status "1" posts
 * ResetModel and closes the screen.
 */
package com.velreto.gwl.teacher.cn.activity.video.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoUploadPresenter;
import com.velreto.gwl.teacher.cn.activity.video.presenter.VideoUploadPresenterImpl;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.plugin.model.ResetModel;
import com.velreto.gwl.teacher.cn.plugin.util.StringUtils;
import com.velreto.gwl.teacher.cn.retrofit.BaseResponse;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.KProgressHUD;
import com.velreto.gwl.teacher.cn.util.QiniuUploader;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ReleaseVideoActivity extends BaseActivity implements ResponseView {

    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.videoplayer)
    JzvdStd mVideoPlayer;
    @BindView(R.id.video_title)
    EditText mVideoTitle;
    @BindView(R.id.video_introduce)
    EditText mVideoIntroduce;
    /**
     * Local video path: the player previews it and QiniuUploader uploads it.
     */
    private String filePath;
    private String imagePath;
    private VideoUploadPresenter presenter;
    /**
     * Upload token from the Intent, handed only to QiniuUploader.uploadVideo.
     */
    private String token;

    /**
     * Must run before the player and Glide setup in initView, which read these fields. A missing
     * extra leaves its field null.
     */
    void readIntentExtras() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        imagePath = intent.getStringExtra("imagePath");
        token = intent.getStringExtra("token");
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_release_video);
    }

    @Override
    public void initView() {
        super.initView();
        // ADJUST_PAN keeps the window size and pans the content, so the focused text field stays
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        readIntentExtras();
        presenter = new VideoUploadPresenterImpl(this, this);
        // Both caches are skipped, so the thumbnail is read from imagePath as it is now rather
        // than from a cached image of an earlier file at the same path.
        Glide.with(this).load(imagePath)
                .placeholder(R.drawable.bg_video_loadding)
                .error(R.drawable.bg_video_loadding)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(mVideoPlayer.thumbImageView);
        // SAVE_PROGRESS is static, so this setting applies to every JzvdStd player in the process,
        // not only this one.
        JzvdStd.SAVE_PROGRESS = false;
        mVideoPlayer.setUp(filePath, "", 0);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both title and introduction must be non-empty; otherwise the else branch only
                // shows a toast and nothing is uploaded.
                if (StringUtils.isNotEmpty(mVideoTitle.getText().toString()) && StringUtils.isNotEmpty(mVideoIntroduce.getText().toString())) {
                    // Max progress 100 matches the rounded percentage computed in the progress
                    // handler.
                    final KProgressHUD progressHud = KProgressHUD.create(ReleaseVideoActivity.this)
                            .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                            .setLabel("正在上传")
                            .setMaxProgress(100)
                            .show();
                    // The file upload comes first. The server save runs only from its completion
                    // callback and receives the key that Qiniu returns.
                    QiniuUploader.uploadVideo(filePath, token, new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // The dialog is dismissed on both success and failure, before the
                            // result is checked.
                            progressHud.dismiss();
                            if (info.isOK()) {
                                // Title and introduction are read again at completion, so edits
                                // made during the upload are the ones sent.
                                presenter.upload(mVideoTitle.getText().toString(),
                                        mVideoIntroduce.getText().toString(), key);
                            } else {
                                ToastUtil.showToast("上传失败");
                            }
                        }
                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String key, double percent) {
                            // Converts a fraction to a whole percent with half-up rounding: 0.456
                            // becomes 45.6 and then 46, 0.125 becomes 12.5 and then 13, and 1.0
                            // becomes 100. At scale 0, toString yields a plain integer string that
                            // parseInt accepts.
                            BigDecimal decimal = new BigDecimal(percent * 100);
                            decimal = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                            progressHud.setProgress(Integer.parseInt(decimal.toString()));
                        }
                    }, null));
                } else {
                    ToastUtil.showToast("请完善视频信息");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example by leaving fullscreen, the
        // activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so its later callbacks no longer reach this destroyed screen.
        presenter.detach();
    }

    @Override
    public void showResult(BaseResponse response) {
        // The status is compared as the string "1" with the constant first, so a null status
        // counts as failure instead of throwing.
        if ("1".equals(response.getStatus())) {
            ToastUtil.showToast("上传成功");
            // ResetModel is posted before finish() so that other subscribers can react; this
            // screen does not subscribe to it.
            EventBus.getDefault().post(new ResetModel());
            finish();
        } else {
            ToastUtil.showToast("上传失败");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // releaseAllVideos is static and stops playback in every player when this screen leaves
        // the foreground.
        JzvdStd.releaseAllVideos();
    }
}
