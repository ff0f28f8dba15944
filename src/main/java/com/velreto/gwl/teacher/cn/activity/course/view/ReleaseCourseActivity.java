/*
 * Lets a teacher title and describe the video at filePath, pick a teacher, upload the file and
 * submit the course, and turns a WechatModel into a WeChat payment request. The intent supplies
 * the video path, a thumbnail path and an upload token, and initView shows the thumbnail and
 * prepares the player. Choosing a teacher goes through TeacherListActivity and onActivityResult,
 * which stores teacherId. Save checks title, introduction and teacherId, uploads through
 * QiniuUploader while a progress HUD is shown, then passes the storage key to the presenter. A
 * CourseSuccess event on the event bus shows a success toast.
 */
package com.velreto.gwl.teacher.cn.activity.course.view;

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
import com.velreto.gwl.teacher.cn.activity.course.model.CourseSuccess;
import com.velreto.gwl.teacher.cn.activity.course.model.TeacherModel;
import com.velreto.gwl.teacher.cn.activity.course.presenter.IUploadCoursePresenter;
import com.velreto.gwl.teacher.cn.activity.course.presenter.UploadCoursePresenter;
import com.velreto.gwl.teacher.cn.activity.track.model.WechatModel;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.plugin.util.StringUtils;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.KProgressHUD;
import com.velreto.gwl.teacher.cn.util.QiniuUploader;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReleaseCourseActivity extends BaseActivity implements View.OnClickListener, WechatView {

    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.videoplayer)
    JzvdStd mVideoPlayer;
    @BindView(R.id.video_title)
    EditText mVideoTitle;
    @BindView(R.id.layout_teacher)
    View mLayoutTeacher;
    @BindView(R.id.teacher_name)
    TextView mTeacherName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.video_introduce)
    EditText mVideoIntroduce;
    private String imagePath;
    private String filePath;//视频路径
    /**
     * Upload token for QiniuUploader.uploadVideo, taken unchanged from the intent.
     */
    private String token;
    private IUploadCoursePresenter presenter;
    /**
     * Stays null until a teacher is chosen, and save is refused while it is empty.
     */
    private String teacherId;
    @Override
    public void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setContentView(R.layout.layout_release_course);
    }

    /**
     * Each field stays null when its extra is absent.
     */
    void loadIntentExtras() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        imagePath = intent.getStringExtra("imagePath");
        token = intent.getStringExtra("token");
    }

    @Override
    public void showWechat(WechatModel wechatModel) {
        // Status "0" only shows the server's message; any other status builds and sends a payment
        // request. getStatus() must not return null here.
        if (wechatModel.getStatus().equals("0")) {
            ToastUtil.showToast(wechatModel.getMessage());
        } else {
            // Every PayReq field is copied from the response data, and sendReq passes the request
            // to the WeChat app through the SDK.
            PayReq req = new PayReq();
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            req.appId = wechatModel.getData().getAppid();
            req.partnerId = wechatModel.getData().getPartnerid();
            req.prepayId = wechatModel.getData().getPrepayid();
            req.nonceStr = wechatModel.getData().getNoncestr();
            req.timeStamp = wechatModel.getData().getTimestamp();
            req.packageValue = wechatModel.getData().getPackage_value();
            req.sign = wechatModel.getData().getSign();
            api.sendReq(req);
        }
    }

    /**
     * Runs on the main thread so the toast can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseSuccess(CourseSuccess courseSuccess) {
        ToastUtil.showToast("支付成功");
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // ADJUST_PAN keeps the window size and pans it so the focused text field stays above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loadIntentExtras();
        mLayoutTeacher.setOnClickListener(this);
        presenter = new UploadCoursePresenter(this, this);
        // Both disk and memory caching are skipped, so the image at imagePath is read fresh each
        // time; the same drawable is shown while loading and on error.
        Glide.with(this).load(imagePath).placeholder(R.drawable.bg_video_loadding).error(R.drawable.bg_video_loadding).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mVideoPlayer.thumbImageView);
        // A static flag on JzvdStd, so switching off saved playback position affects every player
        // in the process, not only this one.
        JzvdStd.SAVE_PROGRESS = false;
        mVideoPlayer.setUp(filePath, "", 0);
        mSave.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the startActivityForResult call in onClick. resultCode is not
        // checked, so any returned intent with a "teacher" extra is used.
        switch (requestCode) {
            case 0:
                // no data when the teacher list was left without a choice
                if (data == null) {
                    break;
                }
                TeacherModel.Data.Teacher teacher = (TeacherModel.Data.Teacher) data.getSerializableExtra("teacher");
                if(teacher != null){
                    mTeacherName.setText(teacher.getName());
                    mPrice.setText(teacher.getCourse_price() + "元");
                    teacherId = teacher.getId();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_teacher:
                startActivityForResult(new Intent(this, TeacherListActivity.class), 0);
                break;
            case R.id.save:
                // Title, introduction and teacherId must all be non-empty before the upload
                // starts.
                if (StringUtils.isNotEmpty(mVideoTitle.getText().toString()) &&
                        StringUtils.isNotEmpty(mVideoIntroduce.getText().toString()) &&
                        StringUtils.isNotEmpty(teacherId)) {
                    // A maximum of 100 matches the whole percentages that the progress handler
                    // below produces.
                    final KProgressHUD progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE).setLabel("正在上传").setMaxProgress(100).show();
                    QiniuUploader.uploadVideo(filePath, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            progressHud.dismiss();
                            // The key is forwarded only when the upload succeeded. Title and
                            // introduction are read again at this point, so text edited during the
                            // upload is what gets sent.
                            if (info.isOK()) {
                                presenter.uploadCourse(mVideoTitle.getText().toString(), mVideoIntroduce.getText().toString(), key, teacherId);
                            } else {
                                ToastUtil.showToast("上传失败");
                            }
                        }
                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String s, double v) {
                            // v is a fraction of the upload done. For example, 0.426 becomes 42.6
                            // and rounds half-up to 43; scale 0 makes toString give plain integer
                            // text for parseInt.
                            BigDecimal bigDecimal = new BigDecimal(v * 100).setScale(0, BigDecimal.ROUND_HALF_UP);
                            progressHud.setProgress(Integer.parseInt(bigDecimal.toString()));
                        }
                    }, null));
                } else {
                    ToastUtil.showToast("请完善视频信息");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and undoes the event bus registration from initView.
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }
}
