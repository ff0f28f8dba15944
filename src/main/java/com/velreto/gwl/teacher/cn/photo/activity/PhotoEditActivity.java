/*
 * Image editor screen that takes a local path or an http URL and an upload token from the intent
 * extras "filename" and "token". It shows the image in OperateView, where the user draws, adds
 * stickers and text, scales or undoes. On "complete", the merged canvas is saved to
 * PhotoPath.path, uploaded to Qiniu, and the returned key is posted on EventBus before the screen
 * closes. Each asynchronous step goes through EditHandler with the message codes 0 (image ready),
 * 1 (save pass), 2 (load failed), 3 (upload) and 4 (fit tall image).
 */
package com.velreto.gwl.teacher.cn.photo.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.model.QiniuKey;
import com.velreto.gwl.teacher.cn.photo.download.BitmapSaver;
import com.velreto.gwl.teacher.cn.photo.download.ImageDownloadThread;
import com.velreto.gwl.teacher.cn.photo.model.TextObject;
import com.velreto.gwl.teacher.cn.photo.paths.PhotoPath;
import com.velreto.gwl.teacher.cn.photo.view.OperateView;
import com.velreto.gwl.teacher.cn.ui.DialogHelper;
import com.velreto.gwl.teacher.cn.ui.kprogresshud.ProgressHud;
import com.velreto.gwl.teacher.cn.util.PhotoHelper;
import com.velreto.gwl.teacher.cn.util.QiniuUploader;
import com.velreto.gwl.teacher.cn.util.ScreenUtils;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PhotoEditActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, UpCompletionHandler {
    /**
     * Created in onCreate before loadImage, because both the download thread and the local decode
     * send their results through it.
     */
    private EditHandler handler;
    /**
     * sourceBitmap is the decoded or downloaded image. canvasBitmap is the image merged with the
     * edits, and it is what gets written to disk.
     */
    private Bitmap sourceBitmap, canvasBitmap;
    private LinearLayout mainLayout, graffitiLayout, chartletLayout, scaleLayout, textLayout, bottomToolLayout, chexiaoLayout, toolBarLayout;
    private HorizontalScrollView galleryScroll;
    private ImageView graffitiIcon, chartletIcon, scaleIcon, textIcon, chexiaoIcon;
    private String placeholderText = "";
    private String pendingText = null;
    private boolean enabled = true;
    private DialogHelper hudController = null;
    private RelativeLayout circleLayout, hookLayout;
    private TextView highPitchView, lowPitchView, practiceView, slowView, fadeInView, fadeOutView, heteroliteralView;
    private TextView graffitiLabel, chartletLabel, chexiaoLabel, scaleLabel, textLabel, cancelView, completeView;
    private String textHint = "双击输入文字";
    private OperateView operateView;
    private PhotoHelper toolHelper;
    private String uploadToken = null;
    private int unusedCounter = 0;

    /**
     * Read in loadImage and checked again in dispatchMessage, where the "http" prefix decides
     * whether the bitmap comes from msg.obj.
     */
    String fileName;
    /**
     * Counts the save passes done for the current completion. It goes back to 0 once the upload
     * has been triggered.
     */
    int saveCount = 0;
    Boolean flag = false;

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a finished
     * activity alive. A message is dropped once the activity has been collected.
     */
    private static class EditHandler extends Handler {
        private WeakReference<PhotoEditActivity> activityRef;

        public EditHandler(PhotoEditActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().dispatchMessage(msg);
        }
    }


    /**
     * 加载图片
     */
    private void loadImage() {
        fileName = getIntent().getStringExtra("filename");
        uploadToken = getIntent().getStringExtra("token");

        if (TextUtils.isEmpty(fileName)) {
            ToastUtil.showToast("图片地址错误");
            finish();
            return;
        }

        // The HUD is dismissed at the end of dispatchMessage for codes 0 and 2, which break out of
        // the switch instead of returning.
        ProgressHud.show(this, "正在加载图片");
        // 网络图片另起线程下载，本地文件直接解码
        if (fileName.startsWith("http")) {
            // For URLs, dispatchMessage expects a what-0 message that carries the Bitmap in obj.
            new ImageDownloadThread(fileName, handler).start();
        } else {
            // 获取原始图片大小
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, opts);
            int width = opts.outWidth;
            int height = opts.outHeight;

            // 获取屏幕宽高
            int screenWidth = ScreenUtils.getScreenWidth(this);
            int screenHeight = ScreenUtils.getScreenHeight(this);

            // 计算合适的缩放比例
            opts.inSampleSize = 1;
            // Only the longer side is compared with the screen. For example, 4000x3000 on a
            // 1080-wide screen gives 4000 / 1080 = 3 (integer division), and BitmapFactory rounds
            // the sample size down to a power of two. A square image takes the height branch.
            if (width > height) {
                if (width > screenWidth) {
                    opts.inSampleSize = width / screenWidth;
                }
            } else {
                if (height > screenHeight) {
                    opts.inSampleSize = height / screenHeight;
                }
            }
            // 根据缩放比例生成bitmap
            opts.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
            sourceBitmap = BitmapFactory.decodeFile(fileName, opts);
            // 传给handler加载图片
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Codes that break (0 and 2) fall through to the HUD dismissal at the end. Codes that return
     * leave the HUD as it is, for the save, upload or fit step to handle.
     */
    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 网络加载
                if (fileName.startsWith("http")) {
                    sourceBitmap = ((Bitmap) msg.obj);
                }

                // 加载图片到操作面板，给操作面板设置tool
                setupOperateView();
                operateView.invalidate();
                break;
            case 1:
                // 合成画布图片，不为空则保存为临时文件，质量100
                // PhotoPath.path是一个编辑后的文件路径地址
                if (saveCount < 2) {
                    canvasBitmap = operateView.getCanvasBitmap();//使得图片和画布合并
                    if (canvasBitmap != null) {
                        BitmapSaver.saveBitmap(canvasBitmap, PhotoPath.path, 100);
                        handler.sendEmptyMessageAtTime(1, 700);
                        saveCount++;
                        operateView.invalidate();
                    } else {
                        // When the canvas cannot be merged, the HUD is closed and no upload takes
                        // place.
                        ProgressHud.dismiss();
                        ToastUtil.showToast("图片合成失败");
                        operateView.invalidate();
                    }

                } else {
                    // 处理保存图片后的操作
                    saveCount = 0;
                    // The save HUD is closed here, and uploadImage then shows its own HUD.
                    handler.sendEmptyMessage(3);
                    ProgressHud.dismiss();
                    operateView.invalidate();
                }
                return;

            case 2:
                ToastUtil.showToast("图片加载失败");
                break;

            case 3:
                // 上传图片
                uploadImage();
                return;

            case 4:
                // Sent one second after the scale tool is selected.
                operateView.fitIfTall();
                operateView.invalidate();
                return;

            default:
                return;
        }
        ProgressHud.dismiss();
    }

    /**
     * Looks up every control and registers this activity as the click listener. The graffiti tool
     * also has a long-click listener that consumes the press.
     */
    private void findViews() {

        operateView = (OperateView) findViewById(R.id.operate_views);

        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        galleryScroll = (HorizontalScrollView) findViewById(R.id.id_gallery);
        graffitiLayout = (LinearLayout) findViewById(R.id.graffiti);
        chartletLayout = (LinearLayout) findViewById(R.id.chartlet);
        textLayout = (LinearLayout) findViewById(R.id.text);
        scaleLayout = (LinearLayout) findViewById(R.id.imagw_scale);
        chexiaoLayout = (LinearLayout) findViewById(R.id.chexiao);
        bottomToolLayout = (LinearLayout) findViewById(R.id.tool_bottom);
        toolBarLayout = (LinearLayout) findViewById(R.id.tool_bar);


        graffitiIcon = (ImageView) findViewById(R.id.img_graffiti);
        chartletIcon = (ImageView) findViewById(R.id.img_chartlet);
        scaleIcon = (ImageView) findViewById(R.id.img_scale);
        textIcon = (ImageView) findViewById(R.id.img_text);
        chexiaoIcon = (ImageView) findViewById(R.id.img_chexiao);


        graffitiLabel = (TextView) findViewById(R.id.txt_graffiti);//涂鸦
        chartletLabel = (TextView) findViewById(R.id.txt_chartlet);//贴纸
        chexiaoLabel = (TextView) findViewById(R.id.txt_chexiao);//撤消
        scaleLabel = (TextView) findViewById(R.id.txt_scale);//缩放
        textLabel = (TextView) findViewById(R.id.txt_text);//文字


        circleLayout = (RelativeLayout) findViewById(R.id.circle);//圆
        hookLayout = (RelativeLayout) findViewById(R.id.hook);//钩


        highPitchView = (TextView) findViewById(R.id.high_pitch);
        lowPitchView = (TextView) findViewById(R.id.low_pitch);
        practiceView = (TextView) findViewById(R.id.practice);
        slowView = (TextView) findViewById(R.id.slow);
        fadeInView = (TextView) findViewById(R.id.fade_in);
        fadeOutView = (TextView) findViewById(R.id.fade_out);
        heteroliteralView = (TextView) findViewById(R.id.heteroliteral);

        cancelView = (TextView) findViewById(R.id.cancel);//取消
        completeView = (TextView) findViewById(R.id.complete);

        circleLayout.setOnClickListener(this);
        hookLayout.setOnClickListener(this);

        highPitchView.setOnClickListener(this);
        lowPitchView.setOnClickListener(this);
        practiceView.setOnClickListener(this);
        slowView.setOnClickListener(this);
        fadeInView.setOnClickListener(this);
        fadeOutView.setOnClickListener(this);
        heteroliteralView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        completeView.setOnClickListener(this);

        graffitiLayout.setOnLongClickListener(this);
        graffitiLayout.setOnClickListener(this);
        chartletLayout.setOnClickListener(this);//贴图
        textLayout.setOnClickListener(this);//文字
        scaleLayout.setOnClickListener(this);//缩放
        chexiaoLayout.setOnClickListener(this);//撤销

        hudController = new DialogHelper();
        toolHelper = new PhotoHelper();
    }

    private void setupOperateView() {
        // OperateView receives both tool bars as well as the source bitmap.
        operateView.init(this, sourceBitmap, bottomToolLayout, toolBarLayout);
    }

    /**
     * 上传到七牛
     */
    private void uploadImage() {
        // The file is always read from PhotoPath.path, which dispatchMessage code 1 wrote. The
        // result arrives in complete().
        ProgressHud.show(this, "图片正在上传");
        QiniuUploader.uploadImage(PhotoPath.path, uploadToken, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);
        // The order matters: the handler must exist before loadImage, and findViews must run
        // before performClick, because the click handler uses operateView and the tool icons.
        handler = new EditHandler(this);
        findViews();
        graffitiLayout.performClick();//默认显示涂鸦
        loadImage();
    }


    /**
     * 高亮涂鸦时调用
     */
    private void highlightGraffiti() {
        graffitiIcon.setImageResource(R.drawable.icon_scrawl_p);
        graffitiLabel.setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Resets only the four mode tools to their unselected look. Undo is an action, not a mode, so
     * it is not reset.
     */
    private void resetToolHighlights() {
        chartletIcon.setImageResource(R.drawable.icon_chartlet);
        graffitiIcon.setImageResource(R.drawable.icon_scrawl);
        scaleIcon.setImageResource(R.drawable.icon_zoom);
        textIcon.setImageResource(R.drawable.icon_text);

        chartletLabel.setTextColor(getResources().getColor(R.color.gray));
        graffitiLabel.setTextColor(getResources().getColor(R.color.gray));
        scaleLabel.setTextColor(getResources().getColor(R.color.gray));
        textLabel.setTextColor(getResources().getColor(R.color.gray));
    }


    /**
     * On success, the uploaded key is posted as a QiniuKey event for other screens, and the editor
     * closes.
     */
    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        ProgressHud.dismiss();//去掉加载

        if (info.isOK()) {
            EventBus.getDefault().post(new QiniuKey(key));
            finish();
        } else {
            // A failed connection is reported on the uploader's own thread, where no toast can be made.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SysApplication.getInstance(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * The tool tabs switch the OperateView mode (0 graffiti, 3 sticker, 1 text, 2 scale) and
     * highlight the chosen tab. The sticker buttons add one drawable each time they are tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击图标
            case R.id.graffiti:
                operateView.setStatus(0);
                resetToolHighlights();
                highlightGraffiti();
                break;

            case R.id.chartlet://点击贴图
                // Tapping the sticker tab toggles the sticker gallery. Any other click hides it.
                if (galleryScroll.getVisibility() == View.VISIBLE) {
                    galleryScroll.setVisibility(View.GONE);
                } else {
                    galleryScroll.setVisibility(View.VISIBLE);
                }
                operateView.setStatus(3);
                resetToolHighlights();
                chartletIcon.setImageResource(R.drawable.icon_chartlet_p);
                chartletLabel.setTextColor(getResources().getColor(R.color.green));
                break;

            case R.id.text://文字
                // Every tap adds a new text object before switching to text mode.
                operateView.addText(new TextObject(), toolBarLayout);
                operateView.setStatus(1);
                resetToolHighlights();
                textIcon.setImageResource(R.drawable.icon_text_p);
                textLabel.setTextColor(getResources().getColor(R.color.green));

                break;

            case R.id.imagw_scale:
                operateView.setStatus(2);
                resetToolHighlights();
                scaleIcon.setImageResource(R.drawable.icon_zoom_p);
                scaleLabel.setTextColor(getResources().getColor(R.color.green));
                handler.sendEmptyMessageDelayed(4, 1000);
                break;

            case R.id.chexiao:
                operateView.undo();
                break;

            case R.id.circle: // 圆形
                operateView.addChartlet(R.drawable.icon_circle_r);
                break;

            case R.id.hook: // 钩

                operateView.addChartlet(R.drawable.icon_hook_r);
                break;

            case R.id.high_pitch:

                operateView.addChartlet(R.drawable.img_high_pitch);
                break;

            case R.id.low_pitch:

                operateView.addChartlet(R.drawable.img_low_pitch);
                break;

            case R.id.practice:

                operateView.addChartlet(R.drawable.img_shock_scour);
                break;

            case R.id.slow:

                operateView.addChartlet(R.drawable.img_slow_practice);
                break;

            case R.id.fade_in:

                operateView.addChartlet(R.drawable.img_fade_in);

                break;

            case R.id.fade_out:

                operateView.addChartlet(R.drawable.img_fade_out);
                break;

            case R.id.heteroliteral:  // 错误声音

                operateView.addChartlet(R.drawable.icon_error_sound);
                break;

            case R.id.cancel:
                finish();
                break;

            case R.id.complete:
                ProgressHud.show(this, "图片正在合成");
                // Starts the two-pass save that message code 1 performs.
                handler.sendEmptyMessageAtTime(1, 1000);
                break;
        }

        // Hides the gallery after a sticker is picked, or after any other control is clicked.
        if (v.getId() != R.id.chartlet) {
            galleryScroll.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued save, fit or upload messages so that none of them run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the graffiti tab's click does not also fire.
        return true;
    }

}
