/*
 * Runs a camera recording screen that counts down, records, and passes the result on for upload.
 * Taps on the start button move mRecordStatus from idle to recording to stopped. A MediaHandler
 * drives the 3-2-1 countdown and a one-second timer on the main thread through self-posted delayed
 * messages. Recording stops automatically at the maximum length, or by hand once the minimum is
 * reached, and a video can be imported instead. Each path ends in a token request, after which
 * onLoadQiniuForResult builds a thumbnail and either opens a release screen or uploads directly,
 * depending on the paramType extra.
 */
package com.velreto.gwl.teacher.cn.plugin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.course.model.VideoPath;
import com.velreto.gwl.teacher.cn.activity.course.view.ReleaseCourseActivity;
import com.velreto.gwl.teacher.cn.activity.video.view.ReleaseVideoActivity;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.plugin.VideoPlugin;
import com.velreto.gwl.teacher.cn.plugin.helper.MediaRecorderBase;
import com.velreto.gwl.teacher.cn.plugin.helper.MediaRecorderSystem;
import com.velreto.gwl.teacher.cn.activity.setting.model.QiniuModel;
import com.velreto.gwl.teacher.cn.plugin.model.ResetModel;
import com.velreto.gwl.teacher.cn.plugin.presenter.IPluginPresenter;
import com.velreto.gwl.teacher.cn.plugin.presenter.PluginPresenterImpl;
import com.velreto.gwl.teacher.cn.plugin.util.ConvertToUtils;
import com.velreto.gwl.teacher.cn.plugin.util.DeviceUtils;
import com.velreto.gwl.teacher.cn.plugin.util.FileUtils;
import com.velreto.gwl.teacher.cn.plugin.view.IPluginView;
import com.velreto.gwl.teacher.cn.plugin.view.ProgressView;
import com.velreto.gwl.teacher.cn.plugin.view.TimerView;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.QiniuUploader;
import com.velreto.gwl.teacher.cn.util.ToastUtil;
import com.velreto.gwl.teacher.cn.util.UriPathUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also implements IPluginView, and the presenter created in initView receives this activity as
 * that view, so the token result is handled in onLoadQiniuForResult.
 */
public class MediaRecorderActivity extends BaseActivity implements View.OnClickListener, IPluginView {


    /**
     * Message codes for mHandler; code -1, used without a constant, prepares the camera. The three
     * countdown codes chain 3, 2, 1 one second apart before MESSAGE_STARTRECORD fires.
     */
    private static final int MESSAGE_STARTRECORD = 0x01;
    private static final int MESSAGE_FINISHRECORD = 0x02;
    private static final int MESSAGE_TIMER = 0x09;
    private static final int MESSAGE_COWNDOWN_1 = 0x1f;
    private static final int MESSAGE_COWNDOWN_2 = 0x20;
    private static final int MESSAGE_COWNDOWN_3 = 0x21;


    /**
     * Request code for the system video picker; onActivityResult checks only the result code, not
     * this value.
     */
    public static final int REQUEST_CODE_IMPORT_VIDEO = 998;

    private ImageView mBackImageView;
    private ProgressView mProgressView;
    private CheckBox mCameraToogleButton, mCameraFlashButton;
    private ImageView mFinishRecordImageView;
    private ImageView mImportRecordImageView;
    private ImageView mImgStartOrPauseImageView;

    private SurfaceView mSurfaceView;
    private MediaRecorderSystem mMediaRecorder;
    /**
     * Seconds recorded so far; each MESSAGE_TIMER tick adds one and resetRecord sets it back to
     * zero.
     */
    public int mTimeElapsed;
    // 0 idle, 1 recording, 2 stopped
    public int mRecordStatus = 0;

    private TextView mCountDownTextView;

    /**
     * Sound ids loaded in initMediaRecorder: index 0 plays when a recording is started, index 1
     * when the timer ends it at the maximum.
     */
    private int[] mSoundMenu;
    private SoundPool mSoundPool;

    private TimerView mTimeElapsedTimerView, mTimeLeftTimeView;
    private LinearLayout mLayoutBottom;

    private MediaHandler mHandler;
    private IPluginPresenter mPluginPresenter;

    /**
     * Read from the launching intent with default 0; it picks where onLoadQiniuForResult sends the
     * video.
     */
    private int paramType;

    /**
     * Forwards messages to handleRecorderMessage through a weak reference, so a queued delayed
     * message does not keep a finished activity alive; messages arriving after the activity is
     * collected are dropped.
     */
    private static class MediaHandler extends Handler {

        private WeakReference<MediaRecorderActivity> mContext;

        //注意handler传递监听弱引用的使用
        public MediaHandler(MediaRecorderActivity mediaRecorderActivity) {
            mContext = new WeakReference<MediaRecorderActivity>(mediaRecorderActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mContext.get() != null) {
                mContext.get().handleRecorderMessage(msg);
            }
        }

    }


    /**
     * Checked in onPause before releasing the recorder and set back to false there afterwards.
     */
    private volatile boolean mReleased;

    /**
     * Runs on the main thread for each message code; the countdown and timer cases re-post
     * themselves with a one-second delay, so they stop only when mRecordStatus changes or queued
     * messages are removed.
     */
    private void handleRecorderMessage(Message msg) {
        switch (msg.what) {
            case -1:
                mMediaRecorder.prepare();
                break;
            case MESSAGE_STARTRECORD://开始录制

                mProgressView.setVisibility(View.VISIBLE);
                mCountDownTextView.setVisibility(View.GONE);
                mImgStartOrPauseImageView.setVisibility(View.VISIBLE);
                mImgStartOrPauseImageView.setImageResource(R.drawable.plugin_icon_pause);

                // Recording begins here, about three seconds after the tap, once the countdown
                // chain has run out; both timer views are refreshed at once with the current
                // elapsed value.
                mMediaRecorder.startRecord();
                //刷新计时间
                mTimeElapsedTimerView.setTime(1, VideoPlugin.getMaxTime(), mTimeElapsed);
                mTimeLeftTimeView.setTime(2, VideoPlugin.getMaxTime(), mTimeElapsed);

                // Starts the once-per-second tick chain that MESSAGE_TIMER keeps alive.
                mHandler.sendEmptyMessageDelayed(MESSAGE_TIMER, 1000);

                break;
            case MESSAGE_FINISHRECORD:// 停止录制

                // Reached when the timer hits the maximum: the UI returns to idle and the recorder
                // stops, then the token request starts so the file at filePath goes on without a
                // finish tap.
                resetRecord();

                if (mSoundPool != null) {
                    mSoundPool.play(mSoundMenu[1], 1, 1, 0, 0, 1);
                }
                mPluginPresenter.loadQiniuToken();

                break;
            case MESSAGE_COWNDOWN_1:
                mCountDownTextView.setText("1");

                mHandler.sendEmptyMessageDelayed(MESSAGE_STARTRECORD, 1000);
                break;
            case MESSAGE_COWNDOWN_2:
                mCountDownTextView.setText("2");

                mHandler.sendEmptyMessageDelayed(MESSAGE_COWNDOWN_1, 1000);
                break;
            case MESSAGE_COWNDOWN_3:
                mCountDownTextView.setText("3");

                mHandler.sendEmptyMessageDelayed(MESSAGE_COWNDOWN_2, 1000);
                break;
            case MESSAGE_TIMER://视频录制计时

                // Ends the tick chain once recording has been stopped or reset, because the status
                // is no longer 1 when this delayed message arrives.
                if (mRecordStatus != 1) return;

                mTimeElapsed++;
                mProgressView.setProgress(mTimeElapsed);
                mTimeElapsedTimerView.setTime(1, VideoPlugin.getMaxTime(), mTimeElapsed);
                mTimeLeftTimeView.setTime(2, VideoPlugin.getMaxTime(), mTimeElapsed);

                // Example: on the 180th tick mTimeElapsed reaches getMaxTime(), so the finish
                // message is sent instead of another tick.
                if (mTimeElapsed >= VideoPlugin.getMaxTime()) {
                    mHandler.sendEmptyMessage(MESSAGE_FINISHRECORD);
                } else {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_TIMER, 1000);
                }

                break;
        }

    }

    /**
     * Last orientation value passed to the recorder; the listener forwards a new value only when
     * it differs from this one.
     */
    private int mOrientationCompensation = 0;

    private MyOrientationEventListener mOrientationListener;


    /**
     * Default recording output and thumbnail paths under the recorder's output directory; filePath
     * is replaced by the chosen file when a video is imported.
     */
    private String filePath = MediaRecorderBase.getOutputPath() + "gwl.mp4";
    private String imagePath = MediaRecorderBase.getOutputPath() + "gwl_thumb.png";

    private class MyOrientationEventListener extends OrientationEventListener {
        public MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
            // We keep the last known orientation. So if the user first orient
            // the camera then point the camera to floor or sky, we still have
            // the correct orientation.
            orientation = roundOrientation(orientation);
            // When the screen is unlocked, display rotation may change. Always
            // calculate the up-to-date orientationCompensation.
            int orientationCompensation = orientation
                    + getDisplayRotation(MediaRecorderActivity.this);
            // The sum of rounded sensor angle and display rotation is not reduced modulo 360, so
            // values from 0 up to 540 can reach setOrientation; an unchanged sum makes no call.
            if (mOrientationCompensation != orientationCompensation) {
                mOrientationCompensation = orientationCompensation;
                mMediaRecorder.setOrientation(mOrientationCompensation);
            }
        }
    }

    /**
     * Calculate display orientation Reference:
     * http://developer.android.com/reference/android/hardware/Camera.html#setDisplayOrientation(int)
     * <p/>
     * This calculation is used for orienting the preview
     * <p/>
     * Note: This is not the same calculation as the camera rotation
     *
     * @param activity Activity whose display rotation is read.
     * @return Display rotation in degrees: 0, 90, 180 or 270.
     */
    public static int getDisplayRotation(Activity activity) {

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Maps the Surface.ROTATION_* constants to degrees; any other value falls back to 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;

    }


    /**
     * Rounds the orientation so that the UI is less sensitive. The orientation is
     * calculated from OrientationEventListener.
     *
     * @param orientation Orientation in degrees, [0, 360]
     * @return Rounded orientation in degrees that is in {0, 90, 180, 270}
     */
    public static int roundOrientation(int orientation) {
        // Adding 45 before integer division snaps each reading to the nearest quarter turn: 134
        // gives 179 / 90 * 90 = 90, 135 gives 180, and 350 gives 360, which % 360 turns into 0.
        return (orientation + 45) / 90 * 90 % 360;
    }


    @Override
    public void initCreate(Bundle savedInstanceState) {

        super.initCreate(savedInstanceState);

        // Keeps the display on for as long as this window is shown, since a screen turning off
        // pauses the activity and onPause resets a recording in progress.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler = new MediaHandler(this);

        loadViews();

        paramType = getIntent().getIntExtra("paramType", 0);
    }

    @Override
    public void initView() {

        super.initView();

        // Both calls rely on the views bound by loadViews in initCreate; the surface is sized and
        // its holder handed to the recorder before the delayed prepare message runs.
        initSurfaceView();
        initMediaRecorder();

        mPluginPresenter = new PluginPresenterImpl(this, this);
        // Registration lets finishOnReset close this screen when a ResetModel is posted; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

    }

    @SuppressLint("InlinedApi")
    private void initMediaRecorder() {


        mSoundMenu = new int[2];
        // Two simultaneous streams on the system audio stream; the last argument is the source
        // quality.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);

        mSoundMenu[0] = mSoundPool.load(this, R.raw.tip, 1);
        mSoundMenu[1] = mSoundPool.load(this, R.raw.ding, 1);

        mMediaRecorder = new MediaRecorderSystem();
        // The switch button gets a listener only when a front camera exists; the flash button is
        // hidden while the front camera is active.
        if (MediaRecorderBase.isSupportFrontCamera()) {
            mCameraToogleButton.setOnClickListener(this);
            mMediaRecorder.setCameraModel(VideoPlugin.mDefaultCamera);
            mCameraFlashButton.setVisibility(mMediaRecorder.isFrontCamera() ? View.INVISIBLE : View.VISIBLE);
        } else {
            mCameraToogleButton.setVisibility(View.INVISIBLE);
        }

        // Without an LED flash the flash button is removed from the layout (GONE), overriding the
        // visibility set above.
        if (DeviceUtils.isSupportCameraLedFlash(getPackageManager())) {
            mCameraFlashButton.setOnClickListener(this);
        } else {
            mCameraFlashButton.setVisibility(View.GONE);
        }

        //create config path
        File file = new File(MediaRecorderBase.getOutputPath());
        // Creates the output directory when checkFile reports it missing, before anything is
        // written there.
        if (!FileUtils.checkFile(file)) file.mkdirs();


        // The preview surface is attached before prepare runs in the -1 message.
        mMediaRecorder.setSurfaceHolder(mSurfaceView.getHolder());

        // some devices need a delay before the camera can be prepared
        mHandler.sendEmptyMessageDelayed(-1, DeviceUtils.isVivo()||DeviceUtils.isDevice("sm705") ? 2000 : 0);

    }

    private void initSurfaceView() {

        int width = DeviceUtils.getScreenWidth(this);
        int height = DeviceUtils.getScreenHeight(this);

        // The preview fills a 3:4 area across the full width, e.g. a width of 1080 gives a preview
        // height of 1440.
        int previewHeight = width * 4 / 3;


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = previewHeight;
        mSurfaceView.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) mLayoutBottom.getLayoutParams();
        bottomLayoutParams.width = width;
        // The bottom controls take what remains: on a 1920-pixel-tall screen that is 1920 - 1440 =
        // 480 pixels.
        bottomLayoutParams.height = height - previewHeight;
        mLayoutBottom.setLayoutParams(bottomLayoutParams);


    }

    private void loadViews() {

        // Orientation updates start before the layout is set; startRecord turns them off and
        // stopRecord turns them back on.
        mOrientationListener = new MyOrientationEventListener(this);
        mOrientationListener.enable();

        setContentView(R.layout.plugin_media_recorder);

        mSurfaceView = (SurfaceView) findViewById(R.id.record_preview);
        mCameraToogleButton = (CheckBox) findViewById(R.id.record_camera_switcher);
        mProgressView = (ProgressView) findViewById(R.id.record_progress);
        mCameraFlashButton = (CheckBox) findViewById(R.id.record_camera_led);
        mImgStartOrPauseImageView = (ImageView) findViewById(R.id.img_start);
        mFinishRecordImageView = (ImageView) findViewById(R.id.img_finish);

        mBackImageView = (ImageView) findViewById(R.id.title_left);
        mTimeElapsedTimerView = (TimerView) findViewById(R.id.title_text);
        mTimeLeftTimeView = (TimerView) findViewById(R.id.time);
        mImportRecordImageView = (ImageView) findViewById(R.id.record_import);


        mCountDownTextView = (TextView) findViewById(R.id.timer_text);

        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);

        mProgressView.setVisibility(View.INVISIBLE);

        // With the 180-second maximum as the progress max, each timer tick advances the bar by one
        // unit.
        mProgressView.setMax(VideoPlugin.getMaxTime());


        mBackImageView.setOnClickListener(this);
        mImgStartOrPauseImageView.setOnClickListener(this);
        mFinishRecordImageView.setOnClickListener(this);
        mImportRecordImageView.setOnClickListener(this);


        // Shows the full maximum length as the remaining time before recording; an
        // OutOfMemoryError while formatting is only logged and the text stays as it was.
        try {
            mTimeLeftTimeView.setText(ConvertToUtils.getTextTime(VideoPlugin.getMaxTime()));
        } catch (OutOfMemoryError memoryError) {
            Log.e("MediaRecorderActivity", memoryError.getMessage() + "");
        }

        ToastUtil.showToast("拍摄过程中,请勿关闭屏幕");

    }

    private void startRecord() {

        // Orientation updates stop here until stopRecord re-enables them, so the recorder's
        // orientation stays fixed while recording.
        mOrientationListener.disable();

        // The status becomes 1 at once, during the countdown, so a tap before the minimum length
        // only shows the too-short toast and onPause treats the countdown as a recording in
        // progress.
        mRecordStatus = 1;

        mCountDownTextView.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(MESSAGE_COWNDOWN_3);
        mImportRecordImageView.setVisibility(View.INVISIBLE);
        mCameraToogleButton.setVisibility(View.INVISIBLE);


        // Plays the first loaded sound as the countdown begins.
        mSoundPool.play(mSoundMenu[0], 1, 1, 0, 0, 1);

    }

    /**
     * Returns the screen to idle: hides progress, zeroes both timers and counters, restores the
     * start icon and the import and switch buttons, then stops the recorder.
     */
    private void resetRecord() {
        mProgressView.setVisibility(View.INVISIBLE);
        mTimeLeftTimeView.setTime(2, VideoPlugin.getMaxTime(), 0);
        mTimeElapsedTimerView.setTime(1, VideoPlugin.getMaxTime(), 0);
        mFinishRecordImageView.setVisibility(View.INVISIBLE);
        mImgStartOrPauseImageView.setImageResource(R.drawable.plugin_icon_start);
        mRecordStatus = 0;
        mTimeElapsed = 0;
        mImportRecordImageView.setVisibility(View.VISIBLE);
        mCameraToogleButton.setVisibility(MediaRecorderBase.isSupportFrontCamera() ? View.VISIBLE : View.INVISIBLE);
        stopRecord();

    }

    private void stopRecord() {

        // Skipped until initMediaRecorder has created a recorder; otherwise it also re-enables
        // orientation updates and clears the shared prepared flag on MediaRecorderBase.
        if (mMediaRecorder != null) {
            mOrientationListener.enable();
            mMediaRecorder.stopRecord();
            MediaRecorderBase.setPrepared(false);
        }
    }


    @Override
    public void onBackPressed() {
        // Any non-idle state, including the countdown and a stopped but unsent recording, asks
        // first; the dialog's negative button stops recording, deletes the default gwl.mp4 output
        // and closes the screen.
        if (mRecordStatus != 0) {
            new AlertDialog.Builder(this).setTitle(R.string.hint)
                    .setMessage(R.string.record_camera_exit_dialog_message)
                    .setNegativeButton(R.string.record_camera_cancel_dialog_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {// 设置确定按钮
                                    stopRecord();
                                    mRecordStatus = 0;
                                    FileUtils.deleteFile(MediaRecorderBase.getOutputPath() + "gwl.mp4");//根据文件名
                                    finish();
                                }
                            })
                    .setPositiveButton(R.string.record_camera_cancel_dialog_no, null).setCancelable(false).show();// 点击对话框以外的区域是否让对话框消失
        } else {
            finish();
        }

    }


    @Override
    public void onClick(View source) {
        // The start button's meaning depends on mRecordStatus; the other buttons act the same in
        // every state.
        switch (source.getId()) {
            case R.id.title_left:

                onBackPressed();

                break;
            case R.id.record_camera_switcher:

                mMediaRecorder.switchCamera();
                // Flash is only offered on the rear camera, so its visibility follows each switch.
                mCameraFlashButton.setVisibility(mMediaRecorder.isFrontCamera() ? View.INVISIBLE : View.VISIBLE);

                break;
            case R.id.record_camera_led:

                mMediaRecorder.toggleFlashMode();

                break;
            case R.id.img_start:

                // Start button state machine: idle starts the countdown, recording stops once at
                // least getMinTime() seconds have passed, stopped asks before resetting to idle.
                if (mRecordStatus == 0) {
                    startRecord();
                } else if (mRecordStatus == 1) {

                    // Example: at 25 seconds the recording keeps going and a toast names the
                    // 30-second minimum; at 30 it stops and the finish button appears.
                    if (mTimeElapsed >= VideoPlugin.getMinTime()) {
                        stopRecord();
                        mFinishRecordImageView.setVisibility(View.VISIBLE);
                        mImgStartOrPauseImageView.setImageResource(R.drawable.plugin_icon_reset);
                        mRecordStatus = 2;
                    } else {
                        ToastUtil.showToast("录制时间不能低于" + VideoPlugin.getMinTime() + "秒");
                    }

                } else if (mRecordStatus == 2) {

                    new AlertDialog.Builder(this).setTitle(R.string.hint)
                            .setMessage(R.string.record_camera_exit_dialog_message)
                            .setNegativeButton(R.string.record_camera_cancel_dialog_yes,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {// 设置确定按钮
                                            resetRecord();
                                        }
                                    })
                            .setPositiveButton(R.string.record_camera_cancel_dialog_no, null).setCancelable(false).show();// 点击对话框以外的区域是否让对话框消失

                }

                break;
            case R.id.img_finish:

                // Sending the stopped recording starts the token request; the thumbnail and next
                // screen follow in onLoadQiniuForResult.
                mPluginPresenter.loadQiniuToken();

                break;
            case R.id.record_import:

                // Opens a chooser for any openable video; the pick comes back to onActivityResult.
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
                startActivityForResult(
                        Intent.createChooser(intent, getString(R.string.record_camera_import_video_choose)),
                        REQUEST_CODE_IMPORT_VIDEO);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful pick is handled; a cancelled chooser leaves the screen as it was.
        if (resultCode == RESULT_OK) {

            // Resolves the returned content URI to a file path, which MediaPlayer then opens to
            // read the duration.
            String path = UriPathUtil.getPath(this, data.getData());


            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(path);
                mp.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getDuration reports milliseconds; the player is released once the value is read.
            double duration = mp.getDuration();
            Log.d("ACETEST", "### duration: " + duration);
            mp.release();

            // Converted to seconds and checked against the limits: 200000 ms gives 200, over 180
            // and rejected; 25000 ms gives 25, under 30 and rejected; 90000 ms gives 90 and is
            // accepted.
            duration = duration / 1000;
            if (duration > VideoPlugin.getMaxTime()) {
                ToastUtil.showToast("视频时长不能超过" + VideoPlugin.getMaxTime() + "秒");
                return;
            } else if (duration < VideoPlugin.getMinTime()) {
                ToastUtil.showToast("视频时长不能小于" + VideoPlugin.getMinTime() + "秒");
                return;
            }

            try {
                File file = new File(path);
                long length = file.length();


                // The imported file replaces the recording as filePath, so the thumbnail and
                // release steps that follow use it.
                filePath = path;
                imagePath = MediaRecorderBase.getOutputPath() + "gwl_thumb.png";

                mPluginPresenter.loadQiniuToken();



            } catch (Exception e) {
                ToastUtil.showToast("文件选择失败");
            }


        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {

        // Releases the sound pool, unregisters from EventBus and removes every pending handler
        // message so no countdown or tick runs after the activity is gone.
        mSoundPool.release();
        mSoundPool = null;
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }


    @Override
    public void onPause() {
        super.onPause();

        // Recording stops on every pause; when the status is still 1 the queued countdown or tick
        // messages are also dropped and the screen reset.
        stopRecord();
        // A countdown or recording cut short here is dropped and the screen comes back idle.
        if (mRecordStatus == 1) {
            mHandler.removeCallbacksAndMessages(null);
            mCountDownTextView.setVisibility(View.GONE);
            resetRecord();
        }
        mOrientationListener.disable();

        // The recorder is released here and rebuilt by initMediaRecorder in onResume.
        if (!mReleased && mMediaRecorder != null) {
            mMediaRecorder.release();
        }

        mReleased = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Builds a new recorder and sound pool each time the screen returns, pairing with the
        // release in onPause; the camera is prepared again through the -1 message.
        initMediaRecorder();
        mOrientationListener.enable();

    }

    @Override
    public void onLoadQiniuForResult(QiniuModel model) {


        // Creates a 480 by 480 thumbnail from filePath and saves it through FileUtils when one is
        // produced; a save failure is only logged.
        Bitmap bitmap = FileUtils.createVideoThumbnail(filePath, 480, 480);
        if (bitmap != null) {
            try {
                FileUtils.saveBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();

        // 0 and 1 open a release screen carrying the token, domain and both paths as extras; 2
        // uploads here and returns without opening any screen.
        switch (paramType) {
            case 0:
                intent.setClass(this, ReleaseVideoActivity.class);
                break;
            case 1:
                intent.setClass(this, ReleaseCourseActivity.class);
                break;
            case 2:
                uploadVideo(model.getData().getToken(),filePath,imagePath);
                return;
        }
        intent.putExtra("token", model.getData().getToken());
        intent.putExtra("domain", model.getData().getDomain());
        intent.putExtra("filePath", filePath);
        intent.putExtra("imagePath", imagePath);

        startActivity(intent);
    }

    /**
     * EventBus handler: the ResetModel that ReleaseVideoActivity posts once the video is saved closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishOnReset(ResetModel model){
        finish();
    }

    /**
     * Shows a progress HUD and uploads the file with the token; on success it posts a VideoPath
     * holding the thumbnail path and the upload key, then closes, while a failure only shows a
     * toast and leaves the screen open.
     */
    private void uploadVideo(String token,String filePath, final String imagePath) {
        ProgressHud.show(MediaRecorderActivity.this,"请稍候");
        QiniuUploader.uploadVideo(filePath, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                ProgressHud.dismiss();
                if (responseInfo.isOK()) {
                    EventBus.getDefault().post(new VideoPath(imagePath, s));
                    finish();
                } else {

                    ToastUtil.showToast("上传失败");
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            // Upload progress is only written to the log, with the key and the completed fraction.
            @Override
            public void progress(String s, double v) {
                Log.i("qiniu", s + ": " + v);
            }
        }, null));
    }

}
