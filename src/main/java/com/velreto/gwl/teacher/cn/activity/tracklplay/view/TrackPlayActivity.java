/*
 * Plays one track passed in the launching intent as the serialized extra "tracks", showing its
 * pictures in a pager, its title in the toolbar and its position on a seek bar counted in seconds.
 * initView reads the track first and then runs the setup steps in order; loadProgressImages must
 * run before setupPlayer, because setupPlayer draws the volume icon from progressImageIds. The
 * play button either pauses, resumes, or prepares the player from a cached file or the network
 * URL, and in the last two cases asks the presenter to report the click. A settings observer and
 * an EventBus subscription are registered in initView and removed in onDestroy.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.track.model.TrackModel;
import com.velreto.gwl.teacher.cn.activity.tracklplay.TrackPagerAdapter;
import com.velreto.gwl.teacher.cn.activity.tracklplay.model.TrackClickEvent;
import com.velreto.gwl.teacher.cn.activity.tracklplay.player.TrackPlayer;
import com.velreto.gwl.teacher.cn.activity.tracklplay.presenter.TrackPresenter;
import com.velreto.gwl.teacher.cn.activity.tracklplay.presenter.TrackPlayContract;
import com.velreto.gwl.teacher.cn.base.BaseActivity;
import com.velreto.gwl.teacher.cn.retrofit.DownLoadManager;
import com.velreto.gwl.teacher.cn.ui.IndicatorView;
import com.velreto.gwl.teacher.cn.ui.ScalePageTransformer;
import com.velreto.gwl.teacher.cn.ui.photoview.ImagePreviewDialog;
import com.velreto.gwl.teacher.cn.util.NetworkUtil;
import com.velreto.gwl.teacher.cn.util.TimeFormat;
import com.velreto.gwl.teacher.cn.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackPlayActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TrackPlayView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.indicatorView)
    IndicatorView mIndicatorView;
    @BindView(R.id.duration)
    TextView mDuration;
    @BindView(R.id.total_duration)
    TextView mTotalDuration;
    @BindView(R.id.btn_play)
    ImageView mBtnPlay;
    @BindView(R.id.volume)
    ImageView mVolume;
    @BindView(R.id.play_status)
    ImageView mPlayStatus;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;

    TrackModel.Data.Tracks tracks;
    private VolumeObserver volumeObserver;

    private TrackPlayContract presenter;
    private TrackPlayer player;


    /**
     * Last position shown, in seconds; 0 means nothing has played yet, which makes onClick prepare
     * the source again instead of resuming.
     */
    private int currentDuration = 0;
    /**
     * 根据音量获取对应的播放图标
     */
    int[] progressImageIds;


    private void setupSeekBar (){
        // The bar's range is the track length, so progress is in the same seconds unit that
        // onStopTrackingTouch turns into milliseconds.
        mSeekBar.setMax( tracks.getDuration());
        mSeekBar.setOnSeekBarChangeListener( this );
    }
    private void loadProgressImages (){
        // Each entry becomes a drawable id, or 0 if it is not a resource; the TypedArray must be
        // recycled once read.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.progress_image);
        final int count = typedArray.length();
        progressImageIds = new int[ count ];
        for (int i = 0; i < count; i++) {
            progressImageIds[ i ] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }
    private void setupPlayer(){
        // The player drives mSeekBar and reports back through this activity's resetProgress and
        // updateDuration.
        player = new TrackPlayer(mSeekBar, this);
        player.setListener( this );
        updateVolumeIcon(this);
    }

    private void registerVolumeObserver(){
        // A Handler built with no looper uses the calling thread's looper, and onChange is
        // delivered on that thread.
        volumeObserver = new VolumeObserver(TrackPlayActivity.this, new Handler());
        // With descendants included, any system setting change fires onChange, not only a volume
        // change, and each one re-reads the volume.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);//添加内容观察者
    }

    private void unregisterVolumeObserver(){
        //删除内容观察者
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    /*
     * 复位播放进度
     */
    @Override
    public void resetProgress() {
        updateDuration( 0 );
        mSeekBar.setProgress( 0 );
        // Moves the underlying player back to the start as well, so the next resume does not
        // continue from the old spot.
        player.getPlayer().seekTo( 0 );
        mPlayStatus.setImageResource(R.drawable.ic_qp_off);
    }

    /*
     * 更新歌曲进度时间
     */
    @Override
    public void updateDuration(int duration) {
        currentDuration = duration;
        // The value is passed to TimeFormat as a decimal string of seconds.
        mDuration.setText( TimeFormat.toClockText("" + duration) );
    }


    /*
    更新音量
     */
    void updateVolumeIcon(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        System.out.println("currVolume:" + currVolume);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mVolume.setVisibility(View.VISIBLE);

        // Scales the volume to an icon count and rounds half up, e.g. 10 icons, max 15, volume 6
        // gives 10/15*6 = 4.0, so 4 and index 3.
        BigDecimal bigDecimal = new BigDecimal(progressImageIds.length/((double)maxVolume) * currVolume).setScale(0,BigDecimal.ROUND_HALF_UP);
        // At volume 0 the icon is hidden; at full volume a fixed drawable is used instead of the
        // table.
        if (currVolume == 0) {
            mVolume.setVisibility(View.GONE);
        }else {
            mVolume.setImageResource(currVolume == maxVolume ? R.drawable.progress_52 : progressImageIds[bigDecimal.intValue() - 1]);
        }
    }

    void setupToolbar(){
        setSupportActionBar(mToolbar);
        setTitle("");
        mTitle.setText(tracks.getName() + "");
        // Pads the top by the inherited statusBarHeight so the toolbar content sits below the
        // status bar.
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }
    void setupViewPager(){
        String[] urls = new String[tracks.getTrack_pictures().size()];
        for (int i = 0; i < tracks.getTrack_pictures().size(); i++) {
            // Each picture URL gets a Qiniu image-processing query asking for a 1000-pixel-wide
            // thumbnail limited to 80k.
            urls[i] = tracks.getTrack_pictures().get(i).getUrl() + "?imageMogr2/size-limit/80k!/thumbnail/" + 1000 + "x";
        }

        // With a single picture there is nothing to page through, so the indicator is hidden.
        if (tracks.getTrack_pictures().size() == 1) {
            mIndicatorView.setVisibility(View.GONE);
        }

        mIndicatorView.setTotalIindic(urls.length);
        // Keeps up to four pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(4);

        if (urls.length >= 1) {
            mViewPager.setPageTransformer(true, new ScalePageTransformer());
            mIndicatorView.setCurrentindic(0);
        }
        // Touches on the surrounding container are forwarded to the pager, so swipes beside the
        // visible page still turn it.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mViewPager.dispatchTouchEvent(motionEvent);
            }
        });
        mViewPager.setAdapter(new TrackPagerAdapter(urls,this));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dot in step with the page shown.
                mIndicatorView.setCurrentindic(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initCreate(Bundle bundle) {
        super.initCreate(bundle);
        setContentView(R.layout.layout_play);
    }

    @Override
    public void initView() {
        super.initView();
        // Every setup call below dereferences tracks, so it has to be read first.
        tracks = (TrackModel.Data.Tracks) getIntent().getSerializableExtra("tracks");
        setupToolbar();
        setupViewPager();
        setupSeekBar();
        loadProgressImages();
        setupPlayer();
        mTotalDuration.setText( TimeFormat.toClockText("" + tracks.getDuration()) );

        mBtnPlay.setOnClickListener( this );
        // The presenter is used by onClick to download the track and report clicks.
        presenter = new TrackPresenter(null,this);
        // Subscribes onViewpagerTab to TrackClickEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        registerVolumeObserver();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_play:
            case R.id.play_status:
                // Playback needs a URL; without one a toast is shown and nothing starts.
                if (StringUtils.isNullOrEmpty(tracks.getUrl())) {
                    ToastUtil.showToast("暂无曲谱");
                    return;
                }else if (StringUtils.isNullOrEmpty(tracks.getName()) && StringUtils.isNullOrEmpty(tracks.getFormat())){
                    ToastUtil.showToast("曲谱名或者曲谱格式不能为空");
                    return;
                }

                if ( player.getPlayer().isPlaying() ) {
                    player.pause();
                    mPlayStatus.setImageResource(R.drawable.ic_qp_off);
                } else {
                    mPlayStatus.setImageResource(R.drawable.ic_qp_on);
                    // Resumes only if a position has been reached and the player is prepared;
                    // otherwise the source is prepared again from the start.
                    if(currentDuration!=0 && player.isPrepared()) {
                        player.start();
                    }else {
                        // The cache path is cachePath plus name.format, e.g. name "a" and format
                        // "mp3" give cachePath + "a.mp3".
                        File file = new File(DownLoadManager.cachePath + tracks.getName() + "." + tracks.getFormat());
                        if (file.exists()){
                            player.prepare(file.getAbsolutePath());
                            presenter.reportClick(tracks.getId());
                        }else if (NetworkUtil.isNetworkAvailable()){
                            player.prepare(tracks.getUrl());
                            presenter.downloadTrack(tracks.getUrl(), tracks.getName()+"."+tracks.getFormat());
                            presenter.reportClick(tracks.getId());
                        }else {
                            ToastUtil.showToast("请检查您的网络状态");
                            return;
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Release and progress cancelling are done only when an underlying player exists.
        if(player.getPlayer() != null) {
            player.release();
            player.cancelProgress();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        player.reset();
        // Hands the finished activity to the application's leak watcher.
        SysApplication.getRefWatcher(this).watch(this);

        // Removes the observer from the application-wide resolver, which would otherwise keep
        // calling it after the activity is gone.
        unregisterVolumeObserver();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Shows the position where the user let go, in seconds, before seeking there.
        updateDuration( seekBar.getProgress() );
        // 进度以秒为单位，播放器以毫秒定位
        player.getPlayer().seekTo( seekBar.getProgress() * 1000  );
    }

    /**
     * Runs on the main thread, so the preview dialog is built there; the event carries the URL
     * list and the tapped index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewpagerTab(TrackClickEvent event) {
        new ImagePreviewDialog(this, event.getUrls(), event.getPosition()).show();
    }

    public class VolumeObserver extends ContentObserver {

        /**
         * Held weakly; onChange passes whatever it holds to updateVolumeIcon.
         */
        WeakReference<Context> contextRef;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            contextRef = new WeakReference<>(c);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            updateVolumeIcon(contextRef.get());
        }
    }

}
